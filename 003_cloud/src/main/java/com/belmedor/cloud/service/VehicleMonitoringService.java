/*
 * Declares three vehicle monitoring queries that return lists; only one is narrowed by an
 * argument.
 */
package com.belmedor.cloud.service;

import com.belmedor.cloud.model.BusMonitorInfo;
import com.belmedor.cloud.model.PassengerMonitorInfoSumVo;

import java.util.List;

/**
 * 车辆数据监控API
 */
public interface VehicleMonitoringService {

    public List<BusMonitorInfo> getListOfVehicleMonitoringInfoSum();
    public List<BusMonitorInfo> getListOfVehicleMonitoringInfoList(String vehicleType);
    /**
     * Returns PassengerMonitorInfoSumVo elements rather than the BusMonitorInfo elements of the
     * other two.
     */
    public List<PassengerMonitorInfoSumVo> getListOfVehicleMonitoringInfoListTotal();
}
