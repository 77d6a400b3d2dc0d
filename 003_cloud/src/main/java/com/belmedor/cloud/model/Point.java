/*
 * Describes one plotted route point entirely as strings: sequence number, longitude, latitude and
 * direction. Lombok adds setters and equality, and Serializable lets it be serialized.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class Point implements Serializable {

    @ApiModelProperty(value = "描点序号")
    private String pointNo;

    @ApiModelProperty(value = "lng")
    private String lng;

    @ApiModelProperty(value = "lat")
    private String lat;

    /**
     * Direction is a string code, "0" for up and "1" for down.
     */
    @ApiModelProperty(value = "上下行 0:上行 1:下行")
    private String isUpdown;

    public String getPointNo() {
        return this.pointNo;
    }

    public String getLng() {
        return this.lng;
    }

    public String getLat() {
        return this.lat;
    }

    public String getIsUpdown() {
        return this.isUpdown;
    }
}
