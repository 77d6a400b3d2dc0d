/*
 * Holds one bus's monitoring status: bus and line numbers with a status code and name; Lombok
 * generates accessors, equals and toString.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class BusMonitorInfo {

    @ApiModelProperty(value = "车辆编号")
    private String busNo;

    @ApiModelProperty(value = "线路号")
    private String lineNo;

    @ApiModelProperty(value = "状态编码")
    private String quotaCode;

    @ApiModelProperty(value = "状态名称")
    private String quotaName;
}
