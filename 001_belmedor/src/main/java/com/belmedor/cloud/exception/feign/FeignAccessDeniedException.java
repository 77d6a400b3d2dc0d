/*
 * FeignException subclass that carries an ErrorModel and always reports HTTP status 403.
 */
package com.belmedor.cloud.exception.feign;

import com.belmedor.cloud.exception.model.ErrorModel;

public class FeignAccessDeniedException extends FeignException {
	public FeignAccessDeniedException(ErrorModel model) {
		super(model);
	}

	@Override
	public int getStatus() {
		return 403;
	}

}
