/*
 * Calls four monitoring services directly on seeded H2 tables and checks grouping, ordering,
 * filling of absent codes and days, and dropping of trailing zero data.
 */
package com.belmedor.cloud.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.belmedor.cloud.CloudTestSupport;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 没有控制器的服务调用, 走真实的 SQL
 */
class MonitoringServicesTest extends CloudTestSupport {
	@Autowired
	BasicOverViewService basic;
	@Autowired
	OperationMonitoringService operation;
	@Autowired
	PassengerMonitoringService passenger;
	@Autowired
	VehicleMonitoringService vehicle;

	@Test
	void vehicleTotalFillsTheMissingStatusCodesSortedByCode() {
		// Columns are bus, line, status code, status name. The total lists R001 to R004 plus R099,
		// giving absent codes "0": R003 counts B1 and B2, R099 counts B3.
		rows("bus_monitor_info", row("B3", "2", "R099", "正常"), row("B1", "1", "R003", "超满载率"), row("B2", "1", "R003", "超满载率"));
		assertThat(vehicle.getListOfVehicleMonitoringInfoListTotal()).extracting("quotaCode", "quotaData").containsExactly(
				tuple("R001", "0"), tuple("R002", "0"), tuple("R003", "2"), tuple("R004", "0"), tuple("R099", "1"));
		assertThat(vehicle.getListOfVehicleMonitoringInfoSum()).extracting("busNo").containsExactly("B1", "B2", "B3");
		assertThat(vehicle.getListOfVehicleMonitoringInfoList("2")).extracting("quotaName").containsExactly("正常");
	}

	@Test
	void passengerDayAndMonthDropATrailingAllZeroRow() {
		// Hour 9 is all zeros and 2000-01-01 is not today.
		rows("passenger_day", row(TODAY, 8, 10, 5), row(TODAY, 9, 0, 0), row("2000-01-01", 8, 1, 1));
		rows("passenger_month", row("2026-11", 100, 90), row("2026-12", 0, 0));
		// getListOfPassengerForDay1 drops the trailing zero hour while getListOfPassengerForDay
		// keeps it; the month list drops the all-zero 2026-12.
		assertThat(passenger.getListOfPassengerForDay1()).extracting("hour", "ups", "downs").containsExactly(tuple(8, 10, 5));
		assertThat(passenger.getListOfPassengerForDay()).extracting("hour").containsExactly(8, 9);
		assertThat(passenger.getListOfPassengerForMonth()).extracting("month").containsExactly("2026-11");
	}

	@Test
	void passengerDetailAndVolumePerLine() {
		rows("passenger_line", row("2", 5, 4, 60, 1, 0, 0, "2026-12-01 09:00:00"), row("1", 100, 90, 70, 0, 1, 2, "2026-12-01 08:00:00"),
				row("1", 50, 40, 80, 0, 0, 1, "2026-12-01 10:00:00"));
		assertThat(passenger.getListOfPassengerDetail()).extracting("lineNo", "praise").containsExactly(tuple("1", 2), tuple("2", 0), tuple("1", 1));
		assertThat(passenger.getPassengerVolume()).extracting("lineNo", "ups", "downs").containsExactly(tuple("1", 150, 130), tuple("2", 5, 4));
	}

	@Test
	void setLevelWritesTheLevelThatTheOverviewReads() {
		rows("basic_level", row(TODAY, "一级"), row("2000-01-01", "三级"));
		// Returns 1 because only today's row is updated; the 2000-01-01 row keeps its level.
		assertThat(basic.setLevel(TODAY, "二级")).isEqualTo(1);
		assertThat(basic.getListOfBasicOverLevel(TODAY)).extracting("level").containsExactly("二级");
	}

	@Test
	void overviewPointsGroupedByLineAndPassengerFlow() {
		rows("bd_points", row("1", 2, 116.41, 39.91, "0"), row("2", 1, 116.5, 39.8, "1"), row("1", 1, 116.40, 39.90, "0"));
		rows("passenger_flow", row("09:00", 30, 20), row("08:00", 10, 5));
		// Points form a map keyed by line, each list ordered by point number, with 39.90 read back
		// as "39.9"; passenger flow is ordered by time and inPass is a short.
		assertThat(basic.getListOfBasicOverViewLine().get("1")).extracting("pointNo", "lat").containsExactly(tuple("1", "39.9"), tuple("2", "39.91"));
		assertThat(basic.getListOfBasicOverViewLine().get("2")).hasSize(1);
		assertThat(basic.getListOfBasicOverViewPassengerFlow()).extracting("times", "inPass").containsExactly(tuple("08:00", (short) 10), tuple("09:00", (short) 30));
	}

	@Test
	void operationDepartShiftsRatesAndMonthlyShifts() {
		rows("operation_depart", row(TODAY, 8, 12), row("2000-01-01", 8, 1));
		rows("operation_shifts", row(TODAY, 8, 6));
		rows("operation_rate", row(TODAY, 8, 90));
		rows("operation_month_rate", row("2026-12-02", 40), row("2026-12-01", 30));
		// The 2000-01-01 depart row is left out by the date argument, and monthly rows inserted as
		// 12-02, 12-01 come back ascending.
		assertThat(operation.getListOfOperationDepart(TODAY)).extracting("hours", "quotaData").containsExactly(tuple(8, 12));
		assertThat(operation.getListOfOperationShifts(TODAY)).extracting("quotaData").containsExactly(6);
		assertThat(operation.getListOfOperationParticipationRateReMap(TODAY)).extracting("quotaData").containsExactly(90);
		assertThat(operation.getListOfMonthlyDistributionOfShifts()).extracting("days").containsExactly("2026-12-01", "2026-12-02");
	}
}
