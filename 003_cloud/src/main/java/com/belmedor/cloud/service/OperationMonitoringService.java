/*
 * Declares operation monitoring calls that return model objects, mostly as lists; three take a
 * dateTime string and one an isSendArrive string. No state is shared and no call order is
 * required, so each method stands alone.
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

import java.util.List;
import java.util.Map;

public interface OperationMonitoringService {

    List<OperationForDepart> getListOfOperationDepart(String dateTime);

    List<OperationForSpeedDouble> getListOfOperationSpeed();

    List<OperationForSpeedDouble> getListOfOperationSpeedDouble();

    List<OperationForShifts> getListOfOperationShifts(String dateTime);

    List<OperationForRate> getListOfOperationParticipationRate();

    /**
     * Rows come back as raw Maps, so callers must know the keys and cast the values themselves.
     */
    List<Map> getListOfOperationParticipationRateReMap(String dateTime);

    List<OperationForMonthRate> getListOfMonthlyDistributionOfShifts();

    List<OperationForQuery> getListOfOperationQuery();

    /**
     * Returns one map of string keys to untyped values instead of a list.
     */
    Map<String, Object> getPlanRate();

    List<Interval> getSendInterval(String isSendArrive);

    List<SendArriveMonthVO> getSendArriveMonth();

    List<SendArriveDay> getSendArriveDay();
}
