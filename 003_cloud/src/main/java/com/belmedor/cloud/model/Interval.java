/*
 * Data holder pairing an hour label with its quota text; Lombok generates accessors, equality and
 * toString.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@SuppressWarnings({"common-java:DuplicatedBlocks"})
public class Interval {

    @ApiModelProperty(value = "小时")
    private String hours;

    @ApiModelProperty(value = "平均发车,已发间隔")
    private String quotaData;

}
