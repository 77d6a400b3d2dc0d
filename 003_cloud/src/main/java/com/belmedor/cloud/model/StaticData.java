/*
 * Lombok @Data bean holding static configuration values, all as strings: a level, a time period,
 * expected arrivals, and latitude/longitude pairs for two map centre points.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class StaticData {

    @ApiModelProperty(value = "保障级别")
    private String securityLevel;

    @ApiModelProperty(value = "时间")
    private String period;

    @ApiModelProperty(value = "预计到达人数")
    private String expArrivals;

    @ApiModelProperty(value = "地图中心点lat")
    private String zxLat;

    @ApiModelProperty(value = "地图中心点lng")
    private String zxLng;

    @ApiModelProperty(value = "五星中心点lat")
    private String wxLat;

    @ApiModelProperty(value = "五星中心点lng")
    private String wxLng;
}
