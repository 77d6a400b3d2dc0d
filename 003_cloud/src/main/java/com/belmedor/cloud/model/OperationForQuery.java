/*
 * Plain bean carrying one line's operating figures, with rates and distance as Double and counts
 * as Short, all boxed so absent values stay null. Accessors are hand-written, setLineNo normalises
 * its input, and toString prints a one-line summary.
 */
package com.belmedor.cloud.model;

public class OperationForQuery {
    private String lineName;

    private String lineNo;

    private Double planRate;

    private Double runRate;

    /**
     * Short holds values from -32768 to 32767, so larger counts cannot be assigned here.
     */
    private Short times;

    private Double dis;

    private Short ontmeRate;

    private Short fTimes;

    private Short dTimes;

    public String getLineName() {
        return lineName;
    }

    /**
     * Unlike setLineNo, this stores the name exactly as given, whitespace included.
     */
    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineNo() {
        return lineNo;
    }

    /**
     * Trims surrounding whitespace and passes null through, so " 12 " is stored as "12" and
     * getLineNo returns the trimmed form.
     */
    public void setLineNo(String lineNo) {
        this.lineNo = lineNo == null ? null : lineNo.trim();
    }

    public Double getPlanRate() {
        return planRate;
    }

    public void setPlanRate(Double planRate) {
        this.planRate = planRate;
    }

    public Double getRunRate() {
        return runRate;
    }

    public void setRunRate(Double runRate) {
        this.runRate = runRate;
    }

    public Short getTimes() {
        return times;
    }

    public void setTimes(Short times) {
        this.times = times;
    }

    public Double getDis() {
        return dis;
    }

    public void setDis(Double dis) {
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
     * Prints the first seven fields only; fTimes and dTimes are not part of the output.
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
