package com.belmedor.cloud.persistence;

import com.belmedor.cloud.model.BusMonitorInfo;
import com.belmedor.cloud.model.PassengerMonitorInfoSumVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 运营监控-信息跟踪
 */
@Mapper
public interface BusMonitorInfoMapper {

    /**
     * 车辆监控信息统计
     * @return
     */
    public List<BusMonitorInfo> getListOfVehicleMonitoringInfoSum();

    /**
     *  获取车辆监控信息
     * @param lineNo
     * @return
     */
    public List<BusMonitorInfo> getVehicleMonitoringInfoList(String lineNo);


    /**
     * 车辆监控信息统计汇总
     * @return
     */
    public List<PassengerMonitorInfoSumVo> getListOfVehicleMonitoringInfoListTotal();
}
