/*
 * Holds per-hour counts of departed and arrived trips, all kept as strings; Lombok supplies
 * setters, equality and toString, and the getters are written out as getFTimes and getDTimes.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class SendArriveDay {

    @ApiModelProperty(value = "小时")
    private String hours;

    @ApiModelProperty(value = "已发班次")
    private String fTimes;

    @ApiModelProperty(value = "到达班次")
    private String dTimes;

    public String getHours() {
        return this.hours;
    }

    public String getFTimes() {
        return this.fTimes;
    }

    public String getDTimes() {
        return this.dTimes;
    }
}
