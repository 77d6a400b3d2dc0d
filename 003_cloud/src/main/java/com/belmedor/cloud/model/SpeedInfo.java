/*
 * Holds maximum, minimum and average speed as doubles, each zero until set; Lombok adds setters,
 * equals, hashCode and toString, and the three getters are written by hand.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class SpeedInfo {

    @ApiModelProperty(value = "最大速度")
    private double maxSpeed;

    @ApiModelProperty(value = "最小速度")
    private double minSpeed;

    @ApiModelProperty(value = "平均速度")
    private double avgSpeed;

    public double getMaxSpeed() {
        return this.maxSpeed;
    }

    public double getMinSpeed() {
        return this.minSpeed;
    }

    public double getAvgSpeed() {
        return this.avgSpeed;
    }

}
