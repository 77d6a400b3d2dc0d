/*
 * Holds one pair of boarding and alighting passenger counts as primitive ints defaulting to zero,
 * with Lombok filling in setters, equality and toString.
 */
package com.belmedor.cloud.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class PassengerVolume {

    @ApiModelProperty(value = "上客流")
    private int ups;

    @ApiModelProperty(value = "下客流")
    private int downs;

    public int getUps() {
        return this.ups;
    }

    public int getDowns() {
        return this.downs;
    }

}
