/*
 * Holds one month's boarding and alighting passenger counts, keyed by month text; Lombok generates
 * the accessors.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PassengerForMonth {

    @ApiModelProperty(value = "月份")
    private String month;

    @ApiModelProperty(value = "上客流")
    private Integer ups;

    @ApiModelProperty(value = "下客流")
    private Integer downs;
}
