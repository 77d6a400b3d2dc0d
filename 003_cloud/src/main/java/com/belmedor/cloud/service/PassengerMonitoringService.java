/*
 * Declares passenger monitoring calls; none takes an argument, and each returns a list of
 * passenger model objects.
 */
package com.belmedor.cloud.service;

import com.belmedor.cloud.model.PassengerForDay;
import com.belmedor.cloud.model.PassengerForMonth;
import com.belmedor.cloud.model.PassengerMonitorLineInfo;

import java.util.List;

public interface PassengerMonitoringService {

    List<PassengerMonitorLineInfo> getListOfPassengerDetail();

    List<PassengerForDay> getListOfPassengerForDay();

    /**
     * Has the same signature as getListOfPassengerForDay, so only the implementation tells the two
     * apart.
     */
    List<PassengerForDay> getListOfPassengerForDay1();

    List<PassengerForMonth> getListOfPassengerForMonth();

    List<PassengerMonitorLineInfo> getPassengerVolume();
}
