/*
 * Bean for one logged operation: who did what, in which module, when, and how long it took.
 * Swagger annotations mark every property as required in the generated docs. The setters still
 * accept any value, including null.
 */
package com.belmedor.cloud.logger;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel("操作日志")
public class OperationEntry {
	/**
	 * Stays null until setId is called, because nothing here generates it.
	 */
	@ApiModelProperty(required = true, value = "编号")
	String id;
	@ApiModelProperty(required = true, value = "方法")
	String method;
	@ApiModelProperty(required = true, value = "所属模块")
	String module;
	@ApiModelProperty(required = true, value = "描述")
	String description;
	@ApiModelProperty(required = true, value = "操作人员")
	String operator;
	/**
	 * A plain String, so its values are not limited to the Operation enum constants.
	 */
	@ApiModelProperty(required = true, value = "操作类型")
	String operation;
	/**
	 * Stored by reference, so changing the Date passed to setTime afterwards also changes this
	 * entry.
	 */
	@ApiModelProperty(required = true, value = "操作时间")
	Date time;
	/**
	 * A primitive long, so a duration that was never set reads as 0 rather than null.
	 */
	@ApiModelProperty(required = true, value = "花费时长")
	long cast;
	@ApiModelProperty(required = true, value = "详情")
	String detail;

	public String getId() {
		return id;
	}

	public String getMethod() {
		return method;
	}

	public String getModule() {
		return module;
	}

	public String getDescription() {
		return description;
	}

	public String getOperator() {
		return operator;
	}

	public String getOperation() {
		return operation;
	}

	public Date getTime() {
		return time;
	}

	public long getCast() {
		return cast;
	}

	public String getDetail() {
		return detail;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setMethod(final String method) {
		this.method = method;
	}

	public void setModule(final String module) {
		this.module = module;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setOperator(final String operator) {
		this.operator = operator;
	}

	public void setOperation(final String operation) {
		this.operation = operation;
	}

	public void setTime(final Date time) {
		this.time = time;
	}

	public void setCast(final long cast) {
		this.cast = cast;
	}

	public void setDetail(final String detail) {
		this.detail = detail;
	}

}
