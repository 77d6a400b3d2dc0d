/*
 * Bean pairing an Integer hour with an Integer quota value; accessors are hand-written and both
 * fields stay null until set.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;

public class OperationForSpeed {

    @ApiModelProperty(value = "小时")
    private Integer hours;

    public Integer getQuotaData() {
        return quotaData;
    }

    public void setQuotaData(Integer quotaData) {
        this.quotaData = quotaData;
    }

    /**
     * Whole numbers only; OperationForSpeedDouble holds the same pair with a Double value.
     */
    @ApiModelProperty(value = "发车间隔数据")
    private Integer quotaData;

    public Integer getHours() {
        return hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }
}
