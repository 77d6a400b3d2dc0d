/*
 * Serves passenger-monitoring data by passing each request to PassengerMonitoringMapper. The day
 * queries pass the current date from DateTimeUtils. The Day1 and monthly lists drop their last row
 * when both its up and down counts are zero.
 */
package com.belmedor.cloud.service;

import com.belmedor.cloud.model.PassengerForDay;
import com.belmedor.cloud.model.PassengerForMonth;
import com.belmedor.cloud.model.PassengerMonitorLineInfo;
import com.belmedor.cloud.persistence.PassengerMonitoringMapper;
import com.belmedor.cloud.utils.DateTimeUtils;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PassengerMonitoringImpl implements PassengerMonitoringService {
	@Resource
	private PassengerMonitoringMapper passengerMonitoringMapper;
	@Override
	public List<PassengerMonitorLineInfo> getListOfPassengerDetail() {
		return passengerMonitoringMapper.getListOfPassengerMonitoringDetail();
	}

	@Override
	public List<PassengerForDay> getListOfPassengerForDay() {
		// This variant returns the mapper rows as they are, with no trailing-row trimming.
		String dateTime = DateTimeUtils.getdateyymmdd();
		return passengerMonitoringMapper.getListOfPassengerForDay(dateTime);
	}

	@Override
	public List<PassengerForDay> getListOfPassengerForDay1() {
		String dateTime = DateTimeUtils.getdateyymmdd();
		List<PassengerForDay> result = passengerMonitoringMapper.getListOfPassengerForDay1(dateTime);
		if (!result.isEmpty()){
			// Only the final row is removed, and only when both ups and downs are 0; a row with
			// either count non-zero is kept.
			if (result.get(result.size()-1).getDowns().intValue() == 0 && result.get(result.size()-1).getUps().intValue() == 0){
				result.remove(result.size()-1);
			}
		}
		return result;
	}

	@Override
	public List<PassengerForMonth> getListOfPassengerForMonth() {
		List<PassengerForMonth> result = passengerMonitoringMapper.getListOfPassengerForMonth();
		if (!result.isEmpty()){
			// Same rule as getListOfPassengerForDay1 with the two checks in the other order; the
			// result is identical, since both counts must be 0.
			if (result.get(result.size()-1).getUps().intValue() == 0 && result.get(result.size()-1).getDowns().intValue() == 0){
				result.remove(result.size()-1);
			}
		}
		return result;
	}

	@Override
	public List<PassengerMonitorLineInfo> getPassengerVolume() {
		return passengerMonitoringMapper.getPassengerVolume();
	}
}
