/*
 * Declares MyBatis mapper queries for the static configuration data and the refresh-time list. The
 * @Param annotation exposes the id argument to the SQL statement under the name id.
 */
package com.belmedor.cloud.persistence;

import com.belmedor.cloud.model.RefreshTime;
import com.belmedor.cloud.model.StaticData;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ConfigMapper {

    /**
     * 获取静态配置数据
     *
     * @return
     */
    StaticData getStaticData();

    /**
     * 查询刷新时间
     *
     * @return refreshtime
     */
    List<RefreshTime> queryRefreshTime(@Param("id") String id);
}
