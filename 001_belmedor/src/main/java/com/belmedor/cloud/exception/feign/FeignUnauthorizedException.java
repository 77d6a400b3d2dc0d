/*
 * FeignException subclass that carries an ErrorModel and always reports HTTP status 401,
 * unauthorized.
 */
package com.belmedor.cloud.exception.feign;

import com.belmedor.cloud.exception.model.ErrorModel;

public class FeignUnauthorizedException extends FeignException {
	public FeignUnauthorizedException(ErrorModel model) {
		super(model);
	}

	@Override
	public int getStatus() {
		return 401;
	}

}
