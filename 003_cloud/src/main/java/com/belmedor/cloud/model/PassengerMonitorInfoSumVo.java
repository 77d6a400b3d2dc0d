/*
 * Lombok bean for one status row of a monitoring summary: code, name and vehicle count, the count
 * held as a string.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PassengerMonitorInfoSumVo {

    @ApiModelProperty(value = "状态编码")
    private String quotaCode;

    @ApiModelProperty(value = "状态名称")
    private String quotaName;

    @ApiModelProperty(value = "车辆数")
    private String quotaData;
}
