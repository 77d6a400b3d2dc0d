/*
 * Serves operation-monitoring data by passing each request to the injected
 * OperationMonitoringMapper, which holds no other shared state. Several methods take the date from
 * DateTimeUtils.getdateyymmdd() instead of a caller argument, so they always query the current
 * day. Three of these (speed, participation rate and send interval) drop at most one trailing row,
 * when the last row's quota data is zero. getSendArriveMonth also adds rows for the days before
 * its first record and replaces null fields with default strings.
 */
package com.belmedor.cloud.service;

import com.belmedor.cloud.model.Interval;
import com.belmedor.cloud.model.OperationForDepart;
import com.belmedor.cloud.model.OperationForMonthRate;
import com.belmedor.cloud.model.OperationForQuery;
import com.belmedor.cloud.model.OperationForRate;
import com.belmedor.cloud.model.OperationForShifts;
import com.belmedor.cloud.model.OperationForSpeedDouble;
import com.belmedor.cloud.model.SendArriveDay;
import com.belmedor.cloud.model.vo.SendArriveMonthVO;
import com.belmedor.cloud.persistence.OperationMonitoringMapper;
import com.belmedor.cloud.utils.DateTimeUtils;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OperationMonitoringImpl implements OperationMonitoringService {
    /**
     * Compared with String.valueOf of the last Interval's quota data in getSendInterval, so only a
     * value whose string form is exactly "0" causes the row to be dropped.
     */
    private static final String QUOTADATA = "0";
    @Resource
    private OperationMonitoringMapper operationMonitoringMapper;

    /**
     * 运营监控按部门统计
     */
    @Override
    public List<OperationForDepart> getListOfOperationDepart(String dateTime) {
        return operationMonitoringMapper.getListOfOperationDepart(dateTime);
    }

    /**
     * 运营监控实时速度
     */
    @Override
    public List<OperationForSpeedDouble> getListOfOperationSpeed() {
        String dateTime = DateTimeUtils.getdateyymmdd();
        List<OperationForSpeedDouble> list = operationMonitoringMapper.getListOfOperationSpeed(dateTime);

        // Only the final row is checked, so zero rows earlier in the list are kept; the check
        // compares the value as a double against 0.0.
        if (!list.isEmpty() && list.get(list.size() - 1).getQuotaData().doubleValue() == 0.0) {
            list.remove(list.size() - 1);
        }

        return list;
    }

    /**
     * 运营监控实时速度
     */
    @Override
    public List<OperationForSpeedDouble> getListOfOperationSpeedDouble() {
        String dateTime = DateTimeUtils.getdateyymmdd();
        // Unlike getListOfOperationSpeed, this returns the mapper's rows without removing a
        // trailing zero row.
        return operationMonitoringMapper.getListOfOperationSpeedDouble(dateTime);
    }

    /**
     * 运营监控营运班次统计
     */
    @Override
    public List<OperationForShifts> getListOfOperationShifts(String dateTime) {
        return operationMonitoringMapper.getListOfOperationShifts(dateTime);
    }

    /**
     * 运营监控参与率统计
     */
    @Override
    public List<OperationForRate> getListOfOperationParticipationRate() {
        String dateTime = DateTimeUtils.getdateyymmdd();
        List<OperationForRate> result = operationMonitoringMapper.getListOfOperationParticipationRate(dateTime);
        // Same trailing-row rule as the speed list, but the quota data is compared after
        // intValue(), so the truncated integer must be 0.
        if (!result.isEmpty() && result.get(result.size() - 1).getQuotaData().intValue() == 0) {
            result.remove(result.size() - 1);
        }
        return result;
    }


    /**
     * 运营监控参与率统计, 返回map
     */
    @Override
    public List<Map> getListOfOperationParticipationRateReMap(String dateTime) {
        return operationMonitoringMapper.getListOfOperationParticipationRateReMap(dateTime);
    }


    /**
     * 运营监控-班次分布-月班次填充接口统计
     */
    @Override
    public List<OperationForMonthRate> getListOfMonthlyDistributionOfShifts() {
        return operationMonitoringMapper.getListOfMonthlyDistributionOfShifts();
    }

    /**
     * 运营监控-日运营班次查询接口
     * 按部门
     */
    @Override
    public List<OperationForQuery> getListOfOperationQuery() {
        return operationMonitoringMapper.getListOfOperationQuery();
    }


    /**
     * 运营监控 日运营情况-按车队
     */
    @Override
    public Map<String, Object> getPlanRate() {
        return operationMonitoringMapper.getPlanRate();
    }


    /**
     * 发到时间 上班间隔
     */
    @Override
    public List<Interval> getSendInterval(String isSendArrive) {
        String dateTime = DateTimeUtils.getdateyymmdd();
        List<Interval> result = operationMonitoringMapper.getSendInterval(dateTime,isSendArrive);
        // Both the isEmpty guard and the size()-1 index depend on the list being non-empty; at
        // most one row is removed.
        if (!result.isEmpty() && QUOTADATA.equals(String.valueOf(result.get(result.size() - 1).getQuotaData()))) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    /**
     * 发到时间 发到率
     */
    @Override
    public List<SendArriveMonthVO> getSendArriveMonth() {
        List<SendArriveMonthVO> list = operationMonitoringMapper.getSendArriveMonth();
        //补齐本月首条记录之前的日期
        if (!list.isEmpty()) {
            // Assumes the first record's days value ends in a dash followed by a day number;
            // parseInt throws if the text after the last dash is not numeric.
            String days = list.get(0).getDays();
            int index = days.lastIndexOf("-");
            String day = days.substring(index + 1);
            String yymm = days.substring(0, index + 1);
            // Adds rows for the days before the first record. With a first value of "X-04", yymm
            // is "X-" and the loop inserts "X-03", then "X-02", then "X-01" at index 0, so the
            // list ends up in ascending order. A first day of 1 adds nothing.
            for (int i = Integer.parseInt(day) - 1; i > 0; i--) {
                SendArriveMonthVO arrive = new SendArriveMonthVO();
                String d = i + "";
                if(i<10){
                  d= "0" + i ;
                }
                arrive.setDays(yymm + d);
                list.add(0, arrive);
            }
        }

        //对空字段非空处理
        for (int i =0;i< list.size();i++) {
            // Padded rows only have days set, so this pass gives them, and any mapper row with
            // nulls, "0" for statisDate, dTimes and fTimes, and an empty days value.
            SendArriveMonthVO sendArriveMonthVO = list.get(i);
            if (sendArriveMonthVO.getDays() == null) {
                sendArriveMonthVO.setDays("");
            }
            if (sendArriveMonthVO.getStatisDate() == null) {
                sendArriveMonthVO.setStatisDate("0");
            }
            if (sendArriveMonthVO.getdTimes() == null) {
                sendArriveMonthVO.setdTimes("0");
            }
            if (sendArriveMonthVO.getfTimes() == null) {
                sendArriveMonthVO.setfTimes("0");
            }

        }

        return list;
    }

    /**
     * 发到时间 发到率
     */
    @Override
    public List<SendArriveDay> getSendArriveDay() {
        return operationMonitoringMapper.getSendArriveDay();
    }

    private boolean isNotEmptyMap(Map<String, Object> paramMap) {
        if (paramMap != null && !paramMap.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

}
