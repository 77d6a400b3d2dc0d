/*
 * Lombok bean for one point of a line: line number, point order number, and longitude and
 * latitude, all as strings.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class BdPoints {

    @ApiModelProperty(value = "线路号")
    private String lineNo;

    @ApiModelProperty(value = "描点序号")
    private String pointNo;

    @ApiModelProperty(value = "lng")
    private String pointLng;

    @ApiModelProperty(value = "lat")
    private String pointLat;
}
