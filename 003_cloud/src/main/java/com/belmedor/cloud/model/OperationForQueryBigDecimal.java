/*
 * Carries the same line figures as OperationForQuery, but rates and distance are BigDecimal,
 * keeping exact decimal values instead of binary doubles. Swagger annotations describe each field
 * for the API documentation. Counts stay boxed Short, and every field may be null until set.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class OperationForQueryBigDecimal {
    @ApiModelProperty(value = "线路名称")
    private String lineName;
    @ApiModelProperty(value = "线路号")
    private String lineNo;
    /**
     * BigDecimal keeps its scale: new BigDecimal("0.5") and new BigDecimal("0.50") differ under
     * equals but compare as equal with compareTo.
     */
    @ApiModelProperty(value = "计划完成率")
    private BigDecimal planRate;
    @ApiModelProperty(value = "参营率")
    private BigDecimal runRate;
    /**
     * Short fields are limited to -32768 to 32767.
     */
    @ApiModelProperty(value = "趟次")
    private Short times;
    @ApiModelProperty(value = "载客里程")
    private BigDecimal dis;
    @ApiModelProperty(value = "发车准点率")
    private Short ontmeRate;
    @ApiModelProperty(value = "已发班次")
    private Short fTimes;
    @ApiModelProperty(value = "已到班次")
    private Short dTimes;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineNo() {
        return lineNo;
    }

    /**
     * Trims whitespace and keeps null, so " 7 " is stored as "7".
     */
    public void setLineNo(String lineNo) {
        this.lineNo = lineNo == null ? null : lineNo.trim();
    }

    public BigDecimal getPlanRate() {
        return planRate;
    }

    public void setPlanRate(BigDecimal planRate) {
        this.planRate = planRate;
    }

    public BigDecimal getRunRate() {
        return runRate;
    }

    public void setRunRate(BigDecimal runRate) {
        this.runRate = runRate;
    }

    public Short getTimes() {
        return times;
    }

    public void setTimes(Short times) {
        this.times = times;
    }

    public BigDecimal getDis() {
        return dis;
    }

    public void setDis(BigDecimal dis) {
        this.dis = dis;
    }

    public Short getOntmeRate() {
        return ontmeRate;
    }

    public void setOntmeRate(Short ontmeRate) {
        this.ontmeRate = ontmeRate;
    }

    public Short getfTimes() {
        return fTimes;
    }

    public void setfTimes(Short fTimes) {
        this.fTimes = fTimes;
    }

    public Short getdTimes() {
        return dTimes;
    }

    public void setdTimes(Short dTimes) {
        this.dTimes = dTimes;
    }

    /**
     * Output begins with the label OperationForQuery, the same as that class, and omits fTimes and
     * dTimes; BigDecimal values print through their own toString, which can use exponent notation
     * such as 1E+3.
     */
    @Override
    public String toString() {
        return "OperationForQuery{" +
                "lineName='" + lineName + '\'' +
                ", lineNo='" + lineNo + '\'' +
                ", planRate=" + planRate +
                ", runRate=" + runRate +
                ", times=" + times +
                ", dis=" + dis +
                ", ontmeRate=" + ontmeRate +
                '}';
    }
}
