package com.belmedor.cloud.persistence;

import com.belmedor.cloud.model.PassengerForDay;
import com.belmedor.cloud.model.PassengerForMonth;
import com.belmedor.cloud.model.PassengerMonitorLineInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 客流监控
 */
@Mapper
public interface PassengerMonitoringMapper {

    /**
     * 客流监控-全天客流量
     *
     * @return
     */
    public List<PassengerMonitorLineInfo> getListOfPassengerMonitoringDetail();

    /**
     * 本日客流信息
     *
     * @param date
     * @return
     */
    public List<PassengerForDay> getListOfPassengerForDay(String date);

    /**
     * 本日客流信息
     *
     * @param date
     * @return
     */
    public List<PassengerForDay> getListOfPassengerForDay1(String date);


    /**
     * 各月客流详情
     *
     * @return
     */
    public List<PassengerForMonth> getListOfPassengerForMonth();

    /**
     * 各条线路的客流详情
     *
     * @return
     */
    public List<PassengerMonitorLineInfo> getPassengerVolume();


}
