/*
 * Spring service that passes calls straight to ConfigMapper: one returns the static configuration
 * bean, the other the refresh-time rows for a given id, with no further processing of either.
 */
package com.belmedor.cloud.service;

import com.belmedor.cloud.model.RefreshTime;
import com.belmedor.cloud.model.StaticData;
import com.belmedor.cloud.persistence.ConfigMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigServiceImpl implements ConfigService {

    @Autowired
    private ConfigMapper configMapper;

    /**
     * 获取静态配置数据
     *
     * @return
     */
    @Override
    public StaticData getStaticData() {
        return configMapper.getStaticData();
    }

    @Override
    public List<RefreshTime> getRefreshTimeList(String id) {
        return configMapper.queryRefreshTime(id);
    }

}
