/*
 * Calls the dashboard's basic, config and operation endpoints over MockMvc after seeding each
 * table, and checks ordering, rounding, sums and how zero or null data is handled. Rows for today
 * use TODAY, while rows dated 2000-01-01 must be left out of today's answers.
 */
package com.belmedor.cloud.controller;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.belmedor.cloud.CloudTestSupport;
import com.belmedor.cloud.utils.CacheMap;
import com.belmedor.cloud.utils.ScheduleTask;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class DashboardApiTest extends CloudTestSupport {
	@Autowired
	ScheduleTask scheduleTask;

	@Test
	void lines() throws Exception {
		rows("line_info", row("2", "2路", "东站-西站", "06:30-21:30", 8.0, 15), row("1", "1路", "北站-南站", "06:00-22:00", 12.125, 20));
		api("/basic/lines").andExpect(jsonPath("$[*].lineName").value(contains("1路", "2路")))
				.andExpect(jsonPath("$[0].stationFirstLast").value("北站-南站"))
				.andExpect(jsonPath("$[0].timeFirstLast").value("06:00-22:00"))
				.andExpect(jsonPath("$[0].busSum").value(20));
	}

	@Test
	void linesSumAddsLengthRoundedAndBuses() throws Exception {
		rows("line_info", row("2", "2路", "东站-西站", "06:30-21:30", 8.0, 15), row("1", "1路", "北站-南站", "06:00-22:00", 12.125, 20));
		// Lengths 8.0 + 12.125 = 20.125 come back rounded to 20.13; buses 15 + 20 = 35 come back
		// as 35.0.
		api("/basic/lines/sum").andExpect(jsonPath("$.totalLineLenthScum").value(20.13))
				.andExpect(jsonPath("$.totalBusSum").value(35.0));
	}

	@Test
	void linePointsComeFromCacheMapUntilTheMidnightClear() throws Exception {
		// The point cache is static and outlives a single test, so it is emptied first to make the
		// first call read the table.
		CacheMap.basicCacheMap.clear();
		rows("bd_points", row("1", 2, 116.41, 39.91, "0"), row("2", 1, 116.5, 39.8, "1"), row("1", 1, 116.40, 39.90, "0"));
		// Points are grouped per line and ordered by point number, with 116.40 returned as the
		// string "116.4".
		api("/basic/lines/point?lineNo=1,2").andExpect(jsonPath("$[*].lineNo").value(contains("1", "2")))
				.andExpect(jsonPath("$[0].points[*].pointNo").value(contains("1", "2")))
				.andExpect(jsonPath("$[0].points[0].lng").value("116.4"));
		// Emptying the table leaves the answer unchanged because it comes from the cache; after
		// the scheduled clear, called directly, the empty table shows.
		rows("bd_points");
		api("/basic/lines/point?lineNo=1,2").andExpect(jsonPath("$.length()").value(2));
		scheduleTask.everyDayClearCache();
		api("/basic/lines/point?lineNo=1,2").andExpect(jsonPath("$.length()").value(0));
	}

	@Test
	void basicInfoMergesLineOperationAndPassengers() throws Exception {
		rows("line_info", row("1", "1路", "北站-南站", "06:00-22:00", 12.5, 20));
		rows("operation_query", row("1", "1路", 0.9, 0.8, 30, 120.5, 98, 15, 14));
		rows("passenger_line", row("1", 100, 90, 60, 0, 1, 2, null), row("1", 50, 40, 70, 0, 0, 0, null));
		api("/basic/lines/basicInfo?lineNo=1").andExpect(jsonPath("$.lineName").value("1路"))
				.andExpect(jsonPath("$.lineLength").value(12.5)).andExpect(jsonPath("$.busSum").value(20))
				.andExpect(jsonPath("$.times").value(30)).andExpect(jsonPath("$.dis").value(120.5))
				.andExpect(jsonPath("$.ups").value(150)).andExpect(jsonPath("$.downs").value(130));
	}

	@Test
	void staticData() throws Exception {
		rows("static_data", row("一级", "08:00-20:00", "50000", "39.9", "116.4", "39.8", "116.3"));
		api("/config/staticData").andExpect(jsonPath("$.securityLevel").value("一级"))
				.andExpect(jsonPath("$.wxLng").value("116.3"));
	}

	@Test
	void refreshTimeOfAllModulesOrOne() throws Exception {
		rows("refresh_time", row("line", 60), row("speed", 30));
		api("/config/refreshTime").andExpect(jsonPath("$[*].id").value(contains("line", "speed")));
		// With an id the list narrows to that module's row.
		api("/config/refreshTime?id=speed").andExpect(jsonPath("$[*].refreshTime").value(contains(30)));
	}

	@Test
	void intervalOfTodayBySendOrArriveDropsATrailingZeroHour() throws Exception {
		// For flag 1 today, hour 8 has "5" and hour 9 has "0"; the last hour, being zero, is
		// dropped, and the 2000-01-01 row is not today's.
		rows("operation_interval", row(TODAY, 9, "1", "0"), row(TODAY, 8, "1", "5"), row(TODAY, 8, "0", "7"), row("2000-01-01", 8, "1", "9"));
		api("/operation/interval?isSendArrive=1").andExpect(jsonPath("$[*].quotaData").value(contains("5")));
		api("/operation/interval?isSendArrive=0").andExpect(jsonPath("$[*].quotaData").value(contains("7")))
				.andExpect(jsonPath("$[0].hours").value("8"));
	}

	@Test
	void speedDropsATrailingZeroHour() throws Exception {
		// Only the final zero hour goes; 20.5 and 18.0 stay.
		rows("operation_speed", row(TODAY, 7, 20.5), row(TODAY, 8, 18.0), row(TODAY, 9, 0.0));
		api("/operation/speed").andExpect(jsonPath("$[*].quotaData").value(contains(20.5, 18.0)));
	}

	@Test
	void speedSumOfTheNonNullValues() throws Exception {
		// The null hour is skipped: max 30, min 10, average (20 + 30 + 10) / 3 = 20.
		rows("operation_speed", row(TODAY, 7, 20.0), row(TODAY, 8, null), row(TODAY, 9, 30.0), row(TODAY, 10, 10.0));
		api("/operation/speed/sum").andExpect(jsonPath("$.maxSpeed").value(30.0))
				.andExpect(jsonPath("$.minSpeed").value(10.0)).andExpect(jsonPath("$.avgSpeed").value(20.0));
		// With only a null value the endpoint still answers 200, with every figure 0.0.
		rows("operation_speed", row(TODAY, 7, null));
		api("/operation/speed/sum").andExpect(status().isOk()).andExpect(jsonPath("$.maxSpeed").value(0.0))
				.andExpect(jsonPath("$.minSpeed").value(0.0)).andExpect(jsonPath("$.avgSpeed").value(0.0));
	}

	@Test
	void arriveDay() throws Exception {
		// Rows go in as hours 9, 8 and come back as 8, 9.
		rows("send_arrive_day", row(9, "3", "2"), row(8, "5", "4"));
		api("/operation/arriveDay").andExpect(jsonPath("$[*].hours").value(contains("8", "9")))
				.andExpect(jsonPath("$[0].ftimes").value("5")).andExpect(jsonPath("$[0].dtimes").value("4"));
	}

	@Test
	void participationDropsATrailingZeroHour() throws Exception {
		rows("operation_rate", row(TODAY, 8, 90), row(TODAY, 9, 0));
		api("/operation/participation").andExpect(jsonPath("$[*].quotaData").value(contains(90)));
	}

	@Test
	void arriveMonthFillsTheDaysBeforeTheFirstRowAndNullsWithZero() throws Exception {
		// The first row is 2026-12-03, so 12-01 and 12-02 are added with "0" figures, and the null
		// on 12-03 also becomes "0"; the third column is fTimes.
		rows("send_arrive_month", row("2026-12-04", "120", "6", "5"), row("2026-12-03", "100", null, "4"));
		api("/operation/arriveMonth").andExpect(jsonPath("$[*].days").value(contains("2026-12-01", "2026-12-02", "2026-12-03", "2026-12-04")))
				.andExpect(jsonPath("$[0].statisDate").value("0")).andExpect(jsonPath("$[0].dTimes").value("0"))
				.andExpect(jsonPath("$[2].fTimes").value("0")).andExpect(jsonPath("$[3].fTimes").value("6"));
	}

	@Test
	void queryRoundsToTwoPlacesAndGivesZeroForNulls() throws Exception {
		rows("operation_query", row("1", "1路", 0.955, null, 30, 120.456, 98, 15, 14));
		// 0.955 rounds to 0.96 and 120.456 to 120.46; the null run rate comes back as 0.
		api("/operation/query").andExpect(jsonPath("$[0].planRate").value(0.96))
				.andExpect(jsonPath("$[0].runRate").value(0)).andExpect(jsonPath("$[0].dis").value(120.46))
				.andExpect(jsonPath("$[0].lineName").value("1路")).andExpect(jsonPath("$[0].fTimes").value(15));
	}

	@Test
	void querySumAddsTheLinesAndTakesTheRates() throws Exception {
		rows("operation_query", row("1", "1路", 0.75, 0.5, 30, 100.5, 98, 15, 14), row("2", "2路", 0.25, 1.0, 10, 50.0, 90, 5, 6));
		// Sums: fTimes 15 + 5 = 20, dTimes 14 + 6 = 20, distance 100.5 + 50.0 = 150.5; rates are
		// averages: (0.75 + 0.25) / 2 = 0.5, (0.5 + 1.0) / 2 = 0.75, on-time (98 + 90) / 2 = 94.0.
		api("/operation/query/sum").andExpect(jsonPath("$.totalBusLine").value(2))
				.andExpect(jsonPath("$.ftimes").value(20)).andExpect(jsonPath("$.dtimes").value(20))
				.andExpect(jsonPath("$.totalDis").value(150.5)).andExpect(jsonPath("$.avgPlanRate").value(0.5))
				.andExpect(jsonPath("$.avgRunRate").value(0.75)).andExpect(jsonPath("$.avgOntmeRate").value(94.0));
	}
}
