/*
 * Base for exceptions built from an ErrorModel: its message becomes the exception message, and
 * path, error and timestamp are copied; each subclass reports its own HTTP status through
 * getStatus.
 */
package com.belmedor.cloud.exception.feign;

import com.belmedor.cloud.exception.model.ErrorModel;

public abstract class FeignException extends RuntimeException {
	private static final long serialVersionUID = -3127605484637227166L;

	String path;
	String error;
	long timestamp;

	public FeignException(ErrorModel model) {
		super(model.getMessage());
		this.path = model.getPath();
		this.error = model.getError();
		this.timestamp = model.getTimestamp();
	}

	public abstract int getStatus();

	public String getPath() {
		return path;
	}

	public String getError() {
		return error;
	}

	public long getTimestamp() {
		return timestamp;
	}

}
