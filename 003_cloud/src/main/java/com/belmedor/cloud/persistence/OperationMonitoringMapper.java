/*
 * Declares the MyBatis read queries behind the operation-monitoring views: vehicle departures,
 * speeds, shifts, participation rates, monthly and interval distributions, dispatch queries, and
 * sent-versus-arrived counts. Most methods take either no argument or a single unannotated string
 * such as upDown or as. getSendInterval takes two strings and names them with @Param, so its
 * statement can refer to dateTime and isSendArrive. Results come back as typed model lists, as
 * lists of raw maps, or as a single map in the case of getPlanRate.
 */
package com.belmedor.cloud.persistence;

import com.belmedor.cloud.model.Interval;
import com.belmedor.cloud.model.OperationForDepart;
import com.belmedor.cloud.model.OperationForMonthRate;
import com.belmedor.cloud.model.OperationForQuery;
import com.belmedor.cloud.model.OperationForRate;
import com.belmedor.cloud.model.OperationForShifts;
import com.belmedor.cloud.model.OperationForSpeedDouble;
import com.belmedor.cloud.model.SendArriveDay;
import com.belmedor.cloud.model.vo.SendArriveMonthVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 运营监控
 */
@Mapper
public interface OperationMonitoringMapper {

    /**
     *  获取运营监控-车辆离站信息列表
     * @param as
     * @return
     */
    public List<OperationForDepart> getListOfOperationDepart(String as);

    /**
     * 车辆监控速度信息
     * @param upDown
     * @return
     */
    public List<OperationForSpeedDouble> getListOfOperationSpeed(String upDown);

    /**
     * 车辆监控速度信息
     * 双向速度
     * @param upDown
     * @return
     */
    public List<OperationForSpeedDouble> getListOfOperationSpeedDouble(String upDown);

    /**
     * 车辆监控班次信息
     * @param upDown
     * @return
     */
    public List<OperationForShifts> getListOfOperationShifts(String upDown);

    /**
     * 车辆监控出车率
     * @param upDown
     * @return
     */
    public List<OperationForRate> getListOfOperationParticipationRate(String upDown);

    /**
     * Takes the same upDown argument as getListOfOperationParticipationRate, but returns rows as
     * raw Map objects keyed by result column rather than as OperationForRate instances.
     */
    public List<Map> getListOfOperationParticipationRateReMap(String upDown);

    /**
     *  月度班次分布
     * @return
     */
    public List<OperationForMonthRate> getListOfMonthlyDistributionOfShifts();

    /**
     * 车辆调度信息查询
     * @return
     */
    public List<OperationForQuery> getListOfOperationQuery();

    /**
     * 出车率
     * @return
     */
    public Map<String,Object> getPlanRate();

    /**
     * 班次分布
     * @return
     */
    public List<Interval> getSendInterval(@Param("dateTime")String dateTime, @Param("isSendArrive")String isSendArrive);


    /**
     * 计算已到已发
     * @return
     */
    public List<SendArriveMonthVO> getSendArriveMonth();

    /**
     * 计算天
     * @return
     */
    public List<SendArriveDay> getSendArriveDay();

}
