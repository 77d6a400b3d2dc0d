/*
 * Holds total boarding and alighting passenger counts; Lombok supplies setters, equals, hashCode
 * and toString, while the two getters are written out.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class PassengerSum {

    @ApiModelProperty(value = "总上客流")
    private int upsTotals;

    @ApiModelProperty(value = "总下客流")
    private int downsTotals;

    public int getUpsTotals() {
        return this.upsTotals;
    }

    public int getDownsTotals() {
        return this.downsTotals;
    }

}
