/*
 * Service-layer contract for configuration reads, giving static data and refresh times by id in
 * the same shapes that ConfigMapper returns.
 */
package com.belmedor.cloud.service;

import com.belmedor.cloud.model.RefreshTime;
import com.belmedor.cloud.model.StaticData;

import java.util.List;

public interface ConfigService {

    /**
     * 获取静态配置数据
     *
     * @return
     */
    public StaticData getStaticData();

    /**
     * 查询刷新时间
     *
     * @return List
     */
    List<RefreshTime> getRefreshTimeList(String id);
}
