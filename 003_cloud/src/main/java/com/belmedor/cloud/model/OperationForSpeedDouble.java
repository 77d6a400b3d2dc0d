/*
 * Same hour-and-quota pair as OperationForSpeed, but the quota is a Double, so fractional values
 * keep their decimals; both fields start null.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;

public class OperationForSpeedDouble {

    @ApiModelProperty(value = "小时")
    private Integer hours;

    public Double getQuotaData() {
        return quotaData;
    }

    public void setQuotaData(Double quotaData) {
        this.quotaData = quotaData;
    }

    /**
     * Boxed Double: unboxing a null value into a primitive throws NullPointerException.
     */
    @ApiModelProperty(value = "发车间隔数据")
    private Double quotaData;

    public Integer getHours() {
        return hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }
}
