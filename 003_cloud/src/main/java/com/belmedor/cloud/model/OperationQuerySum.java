/*
 * Holds one summary row of operating figures: route count, departed and arrived trip counts,
 * carrying distance, and three averaged rates, all primitives that read zero until set.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates accessors, equals, hashCode and toString from all seven fields.
 */
@Data
@EqualsAndHashCode
public class OperationQuerySum {

    @ApiModelProperty(value = "线路总数")
    private int totalBusLine;

    @ApiModelProperty(value = "已发班次")
    private int fTimes;

    @ApiModelProperty(value = "已到班次")
    private int dTimes;

    @ApiModelProperty(value = "载客里程")
    private double totalDis;

    @ApiModelProperty(value = "计划完成率")
    private double avgPlanRate;

    @ApiModelProperty(value = "参营率")
    private double avgRunRate;

    @ApiModelProperty(value = "发车准点率")
    private double avgOntmeRate;

}
