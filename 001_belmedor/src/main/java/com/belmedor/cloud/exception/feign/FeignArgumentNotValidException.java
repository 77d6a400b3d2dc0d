/*
 * FeignException for HTTP status 400 that also keeps the argument errors from the ErrorModel it
 * wraps.
 */
package com.belmedor.cloud.exception.feign;

import com.belmedor.cloud.exception.model.ArgumentError;
import com.belmedor.cloud.exception.model.ErrorModel;

import java.util.ArrayList;
import java.util.List;

public class FeignArgumentNotValidException extends FeignException {
	List<ArgumentError> errors = new ArrayList<>();

	public FeignArgumentNotValidException(ErrorModel model) {
		super(model);
		// Replaces the empty default list with the model's own list, so getErrors returns that
		// same reference.
		errors = model.getErrors();
	}

	public List<ArgumentError> getErrors() {
		return errors;
	}

	@Override
	public int getStatus() {
		return 400;
	}

}
