/*
 * Holds per-line passenger monitoring figures: boarding and alighting counts, a load rate, counts
 * of complaints, suggestions and praise, and an insert time. It is a plain mutable bean whose
 * setters store values unchanged and whose toString lists every field. Every field is a boxed
 * type, so any of them can be null until set.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class PassengerMonitorLineInfo {


	@ApiModelProperty(value = "线路号")
    private String lineNo;

	@ApiModelProperty(value = "上客数")
    private Integer ups;

	@ApiModelProperty(value = "下客数")
    private Integer downs;

	/**
	 * The load rate is kept as a whole Integer, so a fractional rate cannot be stored here.
	 */
	@ApiModelProperty(value = "满载率")
    private Integer rates;

	@ApiModelProperty(value = "投诉")
    private Integer complain;

	@ApiModelProperty(value = "建议")
    private Integer advises;

	@ApiModelProperty(value = "表扬")
    private Integer praise;

    /**
     * Carries no Swagger description, unlike the other fields; the setter keeps the caller's Date
     * instance, so later changes to that object show through here.
     */
    private Date insTime;


    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public Integer getUps() {
        return ups;
    }

    public void setUps(Integer ups) {
        this.ups = ups;
    }

    public Integer getDowns() {
        return downs;
    }

    public void setDowns(Integer downs) {
        this.downs = downs;
    }

    public Integer getRates() {
        return rates;
    }

    public void setRates(Integer rates) {
        this.rates = rates;
    }

    public Integer getComplain() {
        return complain;
    }

    public void setComplain(Integer complain) {
        this.complain = complain;
    }

    public Integer getAdvises() {
        return advises;
    }

    public void setAdvises(Integer advises) {
        this.advises = advises;
    }

    public Integer getPraise() {
        return praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public Date getInsTime() {
        return insTime;
    }

    public void setInsTime(Date insTime) {
        this.insTime = insTime;
    }

    @Override
    public String toString() {
        // Only lineNo is quoted; numbers and the date print raw, and unset fields print as null.
        return "PassengerMonitorLineInfo{" +
                "lineNo='" + lineNo + '\'' +
                ", ups=" + ups +
                ", downs=" + downs +
                ", rates=" + rates +
                ", complain=" + complain +
                ", advises=" + advises +
                ", praise=" + praise +
                ", insTime=" + insTime +
                '}';
    }
}
