/*
 * FeignException subclass that carries an ErrorModel and always reports HTTP status 503, service
 * unavailable.
 */
package com.belmedor.cloud.exception.feign;

import com.belmedor.cloud.exception.model.ErrorModel;

public class FeignServiceNotAvailableException extends FeignException {
	public FeignServiceNotAvailableException(ErrorModel model) {
		super(model);
	}

	@Override
	public int getStatus() {
		return 503;
	}

}
