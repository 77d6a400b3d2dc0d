/*
 * Lombok bean of one hour's boarding and alighting counts; boxed Integers, so any may be null.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PassengerForDay {

    @ApiModelProperty(value = "小时")
    private Integer hour;

    @ApiModelProperty(value = "上客流")
    private Integer ups;

    @ApiModelProperty(value = "下客流")
    private Integer downs;
}
