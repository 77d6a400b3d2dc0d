/*
 * Generic response bean with a status flag and a message, documented as a Swagger model.
 */
package com.belmedor.cloud.swagger;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("通用响应结果")
public class Result {
	@ApiModelProperty("结果状态")
	private boolean status;
	@ApiModelProperty("提示信息")
	private String message;

	/**
	 * Returns false until setStatus(true) is called, since a boolean field defaults to false.
	 */
	public boolean isStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public void setStatus(final boolean status) {
		this.status = status;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

}
