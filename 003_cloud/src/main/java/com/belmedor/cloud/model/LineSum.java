/*
 * Totals across lines, total length and total bus count, both doubles defaulting to 0; Lombok
 * generates accessors.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@SuppressWarnings({"common-java:DuplicatedBlocks"})
public class LineSum {

    @ApiModelProperty(value = "线路总长度")
    private double totalLineLenthScum;

    @ApiModelProperty(value = "配车总数")
    private double totalBusSum;
}
