/*
 * Map overview service that passes most calls straight to BasicOverViewMapper and adds its own
 * logic in three methods. getListOfBasicOverViewLine groups point rows into per-line lists.
 * getListOfLinePointInfo splits a comma-separated list of line numbers and loads each line's
 * points. It keeps that result both in the shared static CacheMap.basicCacheMap and in Spring's
 * linePointInfo cache. getLineBasicInfo merges three per-line query maps into a single
 * LineBaseDetail.
 */
package com.belmedor.cloud.service;

import com.belmedor.cloud.model.BasicLevel;
import com.belmedor.cloud.model.BdPoints;
import com.belmedor.cloud.model.LineBaseDetail;
import com.belmedor.cloud.model.LinePoint;
import com.belmedor.cloud.model.PassengerFlow;
import com.belmedor.cloud.model.Point;
import com.belmedor.cloud.persistence.BasicOverViewMapper;
import com.belmedor.cloud.utils.CacheMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * 服务提供者
 */
@Service
@CacheConfig(cacheNames = "basicInfo")
public class BasicOverViewImpl implements BasicOverViewService {

    private static final Logger log = LoggerFactory.getLogger(BasicOverViewImpl.class);

    @Resource
    private BasicOverViewMapper basicOverViewMapper;

    /**
     * 获取总体数据（统计，概览）信息
     *
     * @return
     */
    @Override
    public List<BasicLevel> getListOfBasicOverLevel(String dateTime) {

        return basicOverViewMapper.getListOfBasicOverLevel(dateTime);
    }


    /**
     * 获取客流信息列表，包括数据最后更新时间
     *
     * @return
     */
    @Override
    public List<PassengerFlow> getListOfBasicOverViewPassengerFlow() {

        return basicOverViewMapper.getBasicOverViewPassengerFlow();
    }


    /**
     * 获取线路点位列表信息
     *
     * @return
     */
    @Override
    public Map<String, List<Point>> getListOfBasicOverViewLine() {

        List<BdPoints> bdPoints = basicOverViewMapper.selectBdPointsByLineNos();

        // Groups rows by line number and appends points in row order, so rows (L1,a),(L2,b),(L1,c)
        // give {L1:[a,c], L2:[b]}.
        Map<String, List<Point>> result = new HashMap<String, List<Point>>(20);
        String lineNo = null;
        for (BdPoints bdPoint : bdPoints) {
            lineNo = bdPoint.getLineNo();

            // The first row seen for a line creates its list and puts it in the map; later rows
            // for that line append to the same list.
            if (result.containsKey(lineNo)) {
                Point point = new Point();

                point.setLat(bdPoint.getPointLat());
                point.setLng(bdPoint.getPointLng());
                point.setPointNo(bdPoint.getPointNo());
                result.get(lineNo).add(
                        point
                );
            } else {
                List<Point> points = new ArrayList<Point>();
                Point point = new Point();

                point.setLat(bdPoint.getPointLat());
                point.setLng(bdPoint.getPointLng());
                point.setPointNo(bdPoint.getPointNo());
                points.add(
                        point
                );
                result.put(lineNo, points);
            }
        }

        return result;
    }

    @Override
    public List<LineBaseDetail> getBasicOverViewLine() {
        return basicOverViewMapper.getBasicOverViewLine();
    }

    /**
     * 获取线路点位列表信息
     *
     * @return
     */
    @Override
    @Cacheable(value = "linePointInfo")
    public List<LinePoint> getListOfLinePointInfo(String lineNos) {
        // 判断缓存是否存在，如果存在就直接将缓存中的数据提取
        List<LinePoint> retList = (List) CacheMap.basicCacheMap.get(lineNos);
        // 判断缓存是否存在
        if (retList != null && retList.size() > 0) {
            // 缓存存在，返回缓存的数据
            log.info("从缓存中获取线路描点图");
            // The hand-kept cache is keyed by the exact input string, so "1,2" and "2,1" are
            // separate entries; an empty cached list counts as a miss.
            return retList;
        }

        // A null argument throws here; split drops trailing empty segments, so "10,20," yields
        // just the two lookups "10" and "20".
        List<String> lineNosLists = Arrays.asList(lineNos.split(","));
        List<LinePoint> resultLists = new ArrayList<LinePoint>();

        if (null != lineNosLists && !lineNosLists.isEmpty()) {

            for (String lineNo : lineNosLists) {
                LinePoint linePoint = new LinePoint();

                List<Point> linePoints = basicOverViewMapper.getListOfLinePoint(lineNo);

                // Lines with no points are skipped, so the result can hold fewer entries than the
                // input names.
                if (!linePoints.isEmpty() && linePoints.size() > 0) {
                    linePoint.setLineNo(lineNo);
                    linePoint.setPoints(linePoints);
                    resultLists.add(linePoint);
                }
            }
        }
        // 判断是否获得到缓存值;如果不为空则刷新缓存
        if (null != resultLists && resultLists.size() > 0) {
            // Only non-empty results are stored, so an input whose lines all lack points is
            // queried again each time the method body runs.
            CacheMap.basicCacheMap.put(lineNos, resultLists);
            log.info("N缓存更新成功");
        }

        return resultLists;
    }

    /**
     * 设置运营级别
     *
     * @param dateTime
     * @return
     */
    @Override
    public int setLevel(String dateTime, String level) {

        return basicOverViewMapper.setLevel(dateTime, level);
    }


    /**
     * 获取线路基础信息
     *
     * @param lineNo
     * @return
     */
    @Override
    public LineBaseDetail getLineBasicInfo(String lineNo) {
        // Each query returns one row as a map, and the others are merged into the first; a key
        // present in several maps keeps the last one's value: passenger info over operation info
        // over base info.
        Map lineInfoMap = basicOverViewMapper.getBasicOverViewLineByLineNo(lineNo);
        Map lineOperationInfoMap = basicOverViewMapper.getLineOperationInfoByLineNo(lineNo);
        Map linePassengerInfoMap = basicOverViewMapper.getLinePassengerInfoByLineNo(lineNo);

        lineInfoMap.putAll(lineOperationInfoMap);
        lineInfoMap.putAll(linePassengerInfoMap);

        LineBaseDetail lineBaseDetail = new LineBaseDetail();
        // Values are turned into text and parsed, so an Integer or Long 12 becomes "12" and then
        // 12. A missing key gives the text "null", which makes the numeric setters throw
        // NumberFormatException and leaves string fields holding "null".
        lineBaseDetail.setTimes(Integer.valueOf(String.valueOf(lineInfoMap.get("times"))));
        lineBaseDetail.setLineNo(String.valueOf(lineInfoMap.get("lineNo")));
        lineBaseDetail.setDowns(Integer.valueOf(String.valueOf(lineInfoMap.get("downs"))));
        lineBaseDetail.setTimeFirstLast(String.valueOf(lineInfoMap.get("timeFirstLast")));
        lineBaseDetail.setLineName(String.valueOf(lineInfoMap.get("lineName")));
        lineBaseDetail.setUps(Integer.valueOf(String.valueOf(lineInfoMap.get("ups"))));
        lineBaseDetail.setBusSum(Integer.valueOf(String.valueOf(lineInfoMap.get("busSum"))));
        lineBaseDetail.setLineLength(Double.valueOf(String.valueOf(lineInfoMap.get("lineLength"))));
        lineBaseDetail.setStationFirstLast(String.valueOf(lineInfoMap.get("stationFirstLast")));
        lineBaseDetail.setDis(Double.valueOf(String.valueOf(lineInfoMap.get("dis"))));

        return lineBaseDetail;
    }


}
