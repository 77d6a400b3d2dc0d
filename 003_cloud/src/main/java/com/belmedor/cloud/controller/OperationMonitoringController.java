/*
 * REST endpoints for the operation-monitoring views. Most methods pass service results straight
 * through, while three of them derive values first. /operation/speed/sum reduces the speed list to
 * a max, min and average. /operation/query converts each line's Double rates into two-decimal
 * BigDecimals. /operation/query/sum totals trip counts and distance over the same per-line query
 * rows and reads the average rates from a separate service map. Each request is independent; the
 * only shared member is the injected service.
 */
package com.belmedor.cloud.controller;

import com.belmedor.cloud.model.Interval;
import com.belmedor.cloud.model.OperationForQuery;
import com.belmedor.cloud.model.OperationForQueryBigDecimal;
import com.belmedor.cloud.model.OperationForRate;
import com.belmedor.cloud.model.OperationForSpeedDouble;
import com.belmedor.cloud.model.OperationQuerySum;
import com.belmedor.cloud.model.SendArriveDay;
import com.belmedor.cloud.model.SpeedInfo;
import com.belmedor.cloud.model.vo.SendArriveMonthVO;
import com.belmedor.cloud.service.OperationMonitoringService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(description = "运营监控", tags = "Operation")
public class OperationMonitoringController {
    private static final Logger log = LoggerFactory.getLogger(OperationMonitoringController.class);
    @Autowired
    private OperationMonitoringService operationMonitoringService;

    @ApiOperation(value = "平均发车--已发间隔/已到间隔", notes = "一小时内从北站发车的平均间隔/一小时内到达北站的平均间隔")
    @ApiImplicitParams({
            // The flag is passed to the service unchanged: "1" selects departures and "0" selects
            // arrivals; no other value is checked here.
            @ApiImplicitParam(name = "isSendArrive", value = "发车/到达, 1:发车,0:到达", required = true, dataType = "String"),
    })
    @RequestMapping(value = "/operation/interval", method = RequestMethod.GET)
    public List<Interval> getSendInterval(String isSendArrive) {
        //参数日志记录
        log.info("请求参数，查询--平均发车--已发间隔/已到间隔,信息 : ");
        return operationMonitoringService.getSendInterval(isSendArrive);
    }

    @ApiOperation(value = "速度曲线（左下）", notes = "速度曲线")
    @RequestMapping(value = "/operation/speed", method = RequestMethod.GET)
    public List<OperationForSpeedDouble> getOperationSpeed() {
        //参数日志记录
        log.info("请求参数，查询--发车间隔接口,信息 : ");
        return operationMonitoringService.getListOfOperationSpeed();
    }

    @ApiOperation(value = "速度接口信息汇总", notes = "查询--速度接口信息汇总")
    @RequestMapping(value = "/operation/speed/sum", method = RequestMethod.GET)
    public SpeedInfo getOperationSpeedSum() {
        //参数日志记录
        log.info("请求参数，查询--发车间隔接口,信息 : ");
        // This uses the service's Double-valued speed list, which is a different service call from
        // the one behind /operation/speed.
        List<OperationForSpeedDouble> list = operationMonitoringService.getListOfOperationSpeedDouble();

        //QuotaData属性可能为null，需要先过滤
        List<OperationForSpeedDouble> resList = list.stream().filter(t -> t.getQuotaData() != null).collect(Collectors.toList());

         // 最大值
        double max = resList.stream()
                .mapToDouble(OperationForSpeedDouble::getQuotaData)
                .max().orElse(0);
         // 最小值
        double min = resList.stream()
                .mapToDouble(OperationForSpeedDouble::getQuotaData)
                .min().orElse(0);
         // 平均值
        double avg = resList.stream()
                .mapToDouble(OperationForSpeedDouble::getQuotaData)
                .average().orElse(0);
        // With an empty list, or a list whose speeds are all null, max, min and avg all fall back
        // to 0, so the result looks like a real zero speed. For example, speeds 20, null, 30 and
        // 40 give max 40, min 20 and avg 30, because the null is dropped before averaging.
        SpeedInfo speedInfo = new SpeedInfo();
        speedInfo.setMaxSpeed(max);
        speedInfo.setMinSpeed(min);
        speedInfo.setAvgSpeed(avg);
        return speedInfo;
    }

    @ApiOperation(value = "客流监控 今日客流曲线图24H 已发班次 已到班次", notes = "已发班次 已到班次")
    @RequestMapping(value = "/operation/arriveDay", method = RequestMethod.GET)
    public List<SendArriveDay> getSendArriveDay() {
        //参数日志记录
        log.info("请求参数，查询--当天已发班次/到达班次,信息 : ");

        return operationMonitoringService.getSendArriveDay();
    }

    @ApiOperation(value = "营运监控 24小时出车率（右上）", notes = "24小时出车率")
    @RequestMapping(value = "/operation/participation", method = RequestMethod.GET)
    public List<OperationForRate> getOperationParticipationRate(){
        //参数日志记录
        log.info("请求参数，查询--参营率接口,信息 : ");
        return operationMonitoringService.getListOfOperationParticipationRate();
    }

    @ApiOperation(value = "已发车,已到达 && 本月客流-已发班次 已到班次(右下)", notes = "班次月分布 本月客流-已发班次 && 已到班次")
    @RequestMapping(value = "/operation/arriveMonth", method = RequestMethod.GET)
    public List<SendArriveMonthVO> getSendArriveMonth() {
        //参数日志记录
        log.info("请求参数，查询--班次月分布接口(已发班次/到达班次),信息 : ");

        return operationMonitoringService.getSendArriveMonth();
    }

    @ApiOperation(value = "线路 计划完成率 参营率 已发|已到班次 载客里程 发车准点率", notes = "线路 计划完成率 参营率 已发|已到班次 载客里程 发车准点率")
    @RequestMapping(value = "/operation/query", method = RequestMethod.GET)
    public List<OperationForQueryBigDecimal> getOperationQuery() {
        //参数日志记录
        log.info("请求参数，查询--综合查询接口,信息 : ");
        // Each service row is mapped one-to-one into a BigDecimal-based copy, keeping the input
        // order.
        List<OperationForQuery> list = operationMonitoringService.getListOfOperationQuery();
        List<OperationForQueryBigDecimal> bigDecimalList = new ArrayList<>();
        for (OperationForQuery operationForQuery : list) {
            Double planRate = operationForQuery.getPlanRate();
            Double dis = operationForQuery.getDis();
            Double runRate = operationForQuery.getRunRate();
            String lineName = operationForQuery.getLineName();
            String lineNo = operationForQuery.getLineNo();
            Short times = operationForQuery.getTimes();
            Short ontmeRate = operationForQuery.getOntmeRate();
            Short fTimes = operationForQuery.getfTimes();
            Short dTimes = operationForQuery.getdTimes();

            OperationForQueryBigDecimal operationForQueryBigDecimal = new OperationForQueryBigDecimal();
            // BigDecimal.valueOf works from the double's shortest decimal text, so 98.765 rounds
            // half-up to 98.77 rather than picking up binary noise. A null rate becomes
            // BigDecimal.ZERO, which has scale 0, so it serializes as 0 instead of 0.00.
            if (planRate != null) {
                operationForQueryBigDecimal.setPlanRate(BigDecimal.valueOf(planRate).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                operationForQueryBigDecimal.setPlanRate(BigDecimal.ZERO);
            }
            if (dis != null) {
                operationForQueryBigDecimal.setDis(BigDecimal.valueOf(dis).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                operationForQueryBigDecimal.setDis(BigDecimal.ZERO);
            }
            if (runRate != null) {
                operationForQueryBigDecimal.setRunRate(BigDecimal.valueOf(runRate).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                operationForQueryBigDecimal.setRunRate(BigDecimal.ZERO);
            }
            // Text and count fields are copied only when non-null; otherwise the setter is skipped
            // and the field keeps whatever default the result object starts with.
            if (lineName != null) {
                operationForQueryBigDecimal.setLineName(lineName);
            }
            if (lineNo != null) {
                operationForQueryBigDecimal.setLineNo(lineNo);
            }
            if (times != null) {
                operationForQueryBigDecimal.setTimes(times);
            }
            if (fTimes != null) {
                operationForQueryBigDecimal.setfTimes(fTimes);
            }
            if (dTimes != null) {
                operationForQueryBigDecimal.setdTimes(dTimes);
            }
            if (ontmeRate != null) {
                operationForQueryBigDecimal.setOntmeRate(ontmeRate);
            }
            bigDecimalList.add(operationForQueryBigDecimal);
        }
        return bigDecimalList;
    }

    @ApiOperation(value = "汇总数据(中上部)", notes = "线路 已发|已到班次 载客里程 计划完成率 参营率 发车准点率")
    @RequestMapping(value = "/operation/query/sum", method = RequestMethod.GET)
    public OperationQuerySum getOperationQuerySum() {
        //参数日志记录
        log.info("请求参数，查询--综合查询接口,信息 : ");
        // This runs the same per-line query as /operation/query, so its counts match that table.
        List<OperationForQuery> list = operationMonitoringService.getListOfOperationQuery();

        // Every row counts as a line, including rows whose trip counts or distance are null.
        int totalBusLine = list.size();
        //过滤null
        int fTimes = list.stream().filter(param -> param.getfTimes() != null).collect(Collectors.summingInt(OperationForQuery::getfTimes));
        // Null counts are skipped before summing, and each Short is unboxed and widened to int.
        // For example, departures 12, null and 8 give 20.
        int dTimes = list.stream().filter(param -> param.getdTimes() != null).collect(Collectors.summingInt(OperationForQuery::getdTimes));
        List<OperationForQuery> disList = list.stream().filter(param -> param.getDis() != null).collect(Collectors.toList());
        // The distance total is left unrounded, unlike the per-line distances in /operation/query.
        double totalDis = disList.stream().collect(Collectors.summingDouble(OperationForQuery::getDis));
        //获取计划完成率 运营率 准点率
        Map<String, Object> resultMap = operationMonitoringService.getPlanRate();
        OperationQuerySum operationQuerySum = new OperationQuerySum();
        operationQuerySum.setTotalBusLine(totalBusLine);
        operationQuerySum.setFTimes(fTimes);
        operationQuerySum.setDTimes(dTimes);
        operationQuerySum.setTotalDis(totalDis);

        // The averages come from the service map rather than from the rows. Converting through
        // String.valueOf accepts any numeric value whose text Double.valueOf can parse. A missing
        // key yields the text "null", which makes Double.valueOf throw NumberFormatException. The
        // third key is spelled "ontimeRate".
        operationQuerySum.setAvgPlanRate(Double.valueOf(String.valueOf(resultMap.get("planRate"))));
        operationQuerySum.setAvgRunRate(Double.valueOf(String.valueOf(resultMap.get("runRate"))));
        operationQuerySum.setAvgOntmeRate(Double.valueOf(String.valueOf(resultMap.get("ontimeRate"))));

        return operationQuerySum;
    }
}
