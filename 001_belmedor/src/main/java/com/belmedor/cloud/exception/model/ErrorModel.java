/*
 * Error body with HTTP status, request path, error, message, timestamp and per-argument errors;
 * each field has a plain getter and setter so a deserializer can fill it, and FeignException
 * copies path, error, message and timestamp from it.
 */
package com.belmedor.cloud.exception.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("错误信息")
public class ErrorModel {
	@ApiModelProperty("HTTP状态码")
	int status;
	@ApiModelProperty("请求路径")
	String path;
	@ApiModelProperty("错误")
	String error;
	@ApiModelProperty("提示信息")
	String message;
	@ApiModelProperty("时间戳")
	long timestamp;
	@ApiModelProperty("参数错误")
	List<ArgumentError> errors;

	public int getStatus() {
		return status;
	}

	public String getPath() {
		return path;
	}

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public List<ArgumentError> getErrors() {
		return errors;
	}

	public void setStatus(final int status) {
		this.status = status;
	}

	public void setPath(final String path) {
		this.path = path;
	}

	public void setError(final String error) {
		this.error = error;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public void setTimestamp(final long timestamp) {
		this.timestamp = timestamp;
	}

	public void setErrors(final List<ArgumentError> errors) {
		this.errors = errors;
	}

}
