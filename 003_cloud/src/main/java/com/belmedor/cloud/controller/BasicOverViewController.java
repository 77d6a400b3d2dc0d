/*
 * Read-only REST endpoints for the basic line overview, all delegating to BasicOverViewService.
 * /basic/lines returns the per-line detail list. /basic/lines/sum fetches that same list again and
 * totals line length and bus count. /basic/lines/point returns the plotted points for one line
 * number, and /basic/lines/basicInfo returns the details of one line. No state is kept between
 * requests beyond the injected service.
 */
package com.belmedor.cloud.controller;

import com.belmedor.cloud.model.LineBaseDetail;
import com.belmedor.cloud.model.LinePoint;
import com.belmedor.cloud.model.LineSum;
import com.belmedor.cloud.service.BasicOverViewService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(description = "基本概况", tags = "Basic")
public class BasicOverViewController {
    private static final Logger log = LoggerFactory.getLogger(BasicOverViewController.class);
    @Autowired
    private BasicOverViewService basicOverViewService;

    /**
     * The list is returned as the service produced it, with no filtering or rounding here.
     */
    @ApiOperation(value = "查询线路信息", notes = "查询#线路号,线路名,起始站,运营时间,载客里程,配车数")
    @RequestMapping(value = "/basic/lines", method = RequestMethod.GET)
    public List<LineBaseDetail> getBasicOverViewLine() {
        //参数日志记录
        log.info("请求参数，查询--线路查询信息,信息 : ");

        return basicOverViewService.getBasicOverViewLine();
    }

    @ApiOperation(value = "线路查询信息汇总", notes = "线路查询信息汇总")
    @RequestMapping(value = "/basic/lines/sum", method = RequestMethod.GET)
    public LineSum getBasicOverViewLineSum() {
        //参数日志记录
        log.info("请求参数，查询--线路查询信息汇总,信息 : ");

        // The totals are recomputed from the full line list on each call, so they always cover
        // exactly the lines /basic/lines would return at that moment.
        List<LineBaseDetail> list = basicOverViewService.getBasicOverViewLine();
        double totalLineLenthScum = list.stream().collect(Collectors.summingDouble(LineBaseDetail::getLineLength));
        // The bus count is summed as a double and returned unrounded, unlike the length.
        double totalBusSum = list.stream().collect(Collectors.summingDouble(LineBaseDetail::getBusSum));

        LineSum lineSum=new LineSum();
        // The length total is rounded to two decimals, half-up; e.g. 10.126 + 5.2 = 15.326 becomes
        // 15.33.
        totalLineLenthScum=new BigDecimal(totalLineLenthScum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        lineSum.setTotalLineLenthScum(totalLineLenthScum);
        lineSum.setTotalBusSum(totalBusSum);
        return lineSum;
    }

    @ApiOperation(value = "查询线路描点图", notes = "查询线路描点图")
    @ApiImplicitParam(name = "lineNo", value = "线路号", required = true, dataType = "String")
    @RequestMapping(value = "/basic/lines/point", method = RequestMethod.GET)
    public List<LinePoint> getBasicOverViewLineInfoList(String lineNo) {
        //参数日志记录
        log.info("请求参数，查询--线路描点图,信息 : ");
         return basicOverViewService.getListOfLinePointInfo(lineNo);

    }

    @ApiOperation(value = "线路基本信息", notes = "点击线路后查询出线路的基本信息")
    @ApiImplicitParam(name = "lineNo", value = "线路编号", required = true, dataType = "String")
    @RequestMapping(value = "/basic/lines/basicInfo", method = RequestMethod.GET)
    public LineBaseDetail getLineBasicInfo(String lineNo) {
        //参数日志记录
        log.info("请求参数，查询--线路基本信息 : ");
        return basicOverViewService.getLineBasicInfo(lineNo);
    }


}
