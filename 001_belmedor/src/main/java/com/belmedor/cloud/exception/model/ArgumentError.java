/*
 * Holds one rejected argument as a field name and message, fixed at construction;
 * ErrorModel.errors lists these, and the Swagger annotations document both.
 */
package com.belmedor.cloud.exception.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("参数错误")
public class ArgumentError {
	@ApiModelProperty("参数")
	String field;
	@ApiModelProperty("提示信息")
	String message;

	public ArgumentError(String field, String message) {
		this.field = field;
		this.message = message;
	}

	public String getField() {
		return field;
	}

	public String getMessage() {
		return message;
	}

}
