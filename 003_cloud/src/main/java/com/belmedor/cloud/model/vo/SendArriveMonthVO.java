/*
 * Carries one row of monthly dispatch statistics as four strings: the day, the value labelled
 * passenger flow, trips already sent and trips already arrived. Each field is annotated for
 * Swagger documentation and exposed only through plain getters and setters.
 * OperationMonitoringMapper.getSendArriveMonth returns a list of these rows.
 */
package com.belmedor.cloud.model.vo;

import io.swagger.annotations.ApiModelProperty;

public class SendArriveMonthVO {
    @ApiModelProperty(value = "日期")
    private String days;

    @ApiModelProperty(value = "客流")
    private String statisDate;

    @ApiModelProperty(value = "已发班次")
    private String fTimes;

    @ApiModelProperty(value = "已到班次")
    private String dTimes;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getStatisDate() {
        return statisDate;
    }

    public void setStatisDate(String statisDate) {
        this.statisDate = statisDate;
    }

    /**
     * The lowercase letter after get matters: under the JavaBeans decapitalize rule, getfTimes
     * maps to property fTimes, while getFTimes would map to FTimes.
     */
    public String getfTimes() {
        return fTimes;
    }

    public void setfTimes(String fTimes) {
        this.fTimes = fTimes;
    }

    public String getdTimes() {
        return dTimes;
    }

    public void setdTimes(String dTimes) {
        this.dTimes = dTimes;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as days='null'.
        return "SendArriveMonthVO{" +
                "days='" + days + '\'' +
                ", statisDate='" + statisDate + '\'' +
                ", fTimes='" + fTimes + '\'' +
                ", dTimes='" + dTimes + '\'' +
                '}';
    }
}
