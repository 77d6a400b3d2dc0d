package com.belmedor.cloud.persistence;

import com.belmedor.cloud.model.BasicLevel;
import com.belmedor.cloud.model.BdPoints;
import com.belmedor.cloud.model.LineBaseDetail;
import com.belmedor.cloud.model.PassengerFlow;
import com.belmedor.cloud.model.Point;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 基础资源-地图总览
 */
@Mapper
public interface BasicOverViewMapper {

    /**
     * 获取总体数据（统计，概览）信息
     * @param dateTime
     * @return
     */
    public List<BasicLevel> getListOfBasicOverLevel(String dateTime);

    /**
     * 获取客流信息列表，包括数据最后更新时间
     *
     * @return
     */
    public List<PassengerFlow> getBasicOverViewPassengerFlow();

    /**
     * 获取线路信息列表
     *
     * @return
     */
    public List<LineBaseDetail> getBasicOverViewLine();

    /**
     * 获取线路点位信息
     *
     * @return
     */
    public List<BdPoints> selectBdPointsByLineNos();

    /**
     * 根据线路编号，获取该线路的点位编号，经度，纬度
     * @param lineNo
     * @return
     */
    public List<Point> getListOfLinePoint(String lineNo);

    /**
     * 设置运营级别
     * @param dataTime
     * @return
     */
    public int setLevel(@Param("dataTime") String dataTime, @Param("level") String level);

    /**
     * 根据线路编号，获取线路基本信息
     *
     * @param lineNo
     * @return
     */
    public Map getBasicOverViewLineByLineNo(String lineNo);

    /**
     * 根据线路编号，获取线路营运信息
     *
     * @param lineNo
     * @return
     */
    public Map getLineOperationInfoByLineNo(String lineNo);

    /**
     * 根据线路编号，获取线路乘客信息
     *
     * @param lineNo
     * @return
     */
    public Map getLinePassengerInfoByLineNo(String lineNo);
}
