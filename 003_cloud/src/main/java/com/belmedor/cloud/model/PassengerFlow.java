/*
 * Carries passenger counts for one time label, arrivals and departures, with hand-written
 * accessors and a toString that prints all three fields.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;

public class PassengerFlow {

    @ApiModelProperty(value = "时间")
    private String times;

    /**
     * Boxed Short, so it may be null and holds at most 32767.
     */
    @ApiModelProperty(value = "到达人数")
    private Short inPass;

    @ApiModelProperty(value = "出发人数")
    private Short outPass;

    public String getTimes() {
        return times;
    }

    /**
     * Leading and trailing whitespace is trimmed before storing; null is kept as null instead of
     * throwing.
     */
    public void setTimes(String times) {
        this.times = times == null ? null : times.trim();
    }

    public Short getInPass() {
        return inPass;
    }

    public void setInPass(Short inPass) {
        this.inPass = inPass;
    }

    public Short getOutPass() {
        return outPass;
    }

    public void setOutPass(Short outPass) {
        this.outPass = outPass;
    }

    @Override
    public String toString() {
        return "PassengerFlow{" +
                "times='" + times + '\'' +
                ", inPass=" + inPass +
                ", outPass=" + outPass +
                '}';
    }
}
