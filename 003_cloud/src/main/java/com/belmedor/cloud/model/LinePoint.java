/*
 * Serializable pairing of a line number with its list of Point objects; Lombok supplies accessors,
 * equals, hashCode and toString.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Bus Line Entity
 */
@Data
@SuppressWarnings({"common-java:DuplicatedBlocks"})
public class LinePoint implements Serializable {

    @ApiModelProperty(value = "线路号")
    private String lineNo;

    @ApiModelProperty(value = "线路描点")
    private List<Point> points;

}
