/*
 * Per-line summary record holding trip and passenger counts, operating span, fleet size and
 * lengths; Lombok @Data generates all accessors, equals, hashCode and toString from these fields.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Bus Line Entity
 */
@Data
@SuppressWarnings({"common-java:DuplicatedBlocks"})
public class LineBaseDetail {

    @ApiModelProperty(value = "线路号")
    private String lineNo;

    // Primitive fields default to 0, so an unset value reads as zero, never null.
    @ApiModelProperty(value = "趟数")
    private int times;

    @ApiModelProperty(value = "下客流")
    private int downs;

    @ApiModelProperty(value = "上客流")
    private int ups;

    @ApiModelProperty(value = "运营时间")
    private String timeFirstLast;

    @ApiModelProperty(value = "线路名称")
    private String lineName;

    @ApiModelProperty(value = "配车数")
    private int busSum;

    @ApiModelProperty(value = "线路长度")
    private double lineLength;

    @ApiModelProperty(value = "首末站")
    private String stationFirstLast;

    @ApiModelProperty(value = "距离")
    private double dis;

}
