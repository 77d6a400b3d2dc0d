/*
 * FeignException subclass that carries an ErrorModel and always reports HTTP status 500, internal
 * server error.
 */
package com.belmedor.cloud.exception.feign;

import com.belmedor.cloud.exception.model.ErrorModel;

public class FeignInternalServerErrorException extends FeignException {
	public FeignInternalServerErrorException(ErrorModel model) {
		super(model);
	}

	@Override
	public int getStatus() {
		return 500;
	}

}
