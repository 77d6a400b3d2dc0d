/*
 * Hand-written bean pairing a day string with an Integer quota value; without Lombok, equals and
 * toString keep the Object defaults.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;

public class OperationForMonthRate {

    @ApiModelProperty(value = "日期")
    private String days;

    public Integer getQuotaData() {
        return quotaData;
    }

    public void setQuotaData(Integer quotaData) {
        this.quotaData = quotaData;
    }

    /**
     * Boxed Integer, so an unset value stays null.
     */
    @ApiModelProperty(value = "发车间隔数据")
    private Integer quotaData;


    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
