/*
 * Lombok bean giving a module id and its refresh interval.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RefreshTime {

    @ApiModelProperty(value = "模块编号")
    private String id;

    @ApiModelProperty(value = "刷新间隔(秒)")
    private Integer refreshTime;
}
