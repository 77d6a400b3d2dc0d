/*
 * Lombok bean pairing a date string with an operating level string.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class BasicLevel {

    @ApiModelProperty(value = "日期")
    private String dataTime;

    @ApiModelProperty(value = "运营级别")
    private String level;
}
