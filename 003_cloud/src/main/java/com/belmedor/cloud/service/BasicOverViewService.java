/*
 * Defines the service contract for the basic overview screen. It covers overview levels for a
 * date, passenger flow with its last update time, and line points grouped in a map keyed by
 * string. It also covers detail and point lists for one lineNo. setLevel is the one method that
 * accepts a value to store, together with a date, and it returns an int.
 */
package com.belmedor.cloud.service;

import com.belmedor.cloud.model.BasicLevel;
import com.belmedor.cloud.model.LineBaseDetail;
import com.belmedor.cloud.model.LinePoint;
import com.belmedor.cloud.model.PassengerFlow;
import com.belmedor.cloud.model.Point;

import java.util.List;
import java.util.Map;

/**
 * 服务接口
 */
public interface BasicOverViewService {

    /**
     * 获取总体数据（统计，概览）信息
     * @param  dateTime
     * @return
     */
    public List<BasicLevel> getListOfBasicOverLevel(String dateTime);

    /**
     * 获取客流信息列表，包括数据最后更新时间
     * @return
     */
    public List<PassengerFlow> getListOfBasicOverViewPassengerFlow();



    /**
     * 获取线路点位信息
     * @return
     */
    public Map<String,List<Point>> getListOfBasicOverViewLine();

     /**
     * 设置运营级别
     * @param dateTime
     * @return
     */
     public int setLevel(String dateTime,String level);


    /**
     * 获取线路基本信息
     * @param lineNo
     * @return
     */
    public LineBaseDetail getLineBasicInfo(String lineNo);

    /**
     * 获取线路点位列表信息
     * @param lineNo
     * @return
     */
    public List<LinePoint> getListOfLinePointInfo(String lineNo);

    /**
     * Takes no lineNo, so unlike getLineBasicInfo it applies no per-line filter and returns a list
     * of line details.
     */
    public List<LineBaseDetail> getBasicOverViewLine();

}
