/*
 * Exposes two HTTP GET endpoints that pass each request straight to the injected ConfigService and
 * return its result unchanged. /config/staticData returns one StaticData object, and
 * /config/refreshTime returns a list of RefreshTime entries filtered by an optional id. The
 * controller keeps no state besides the service reference and does no validation.
 */
package com.belmedor.cloud.controller;

import com.belmedor.cloud.model.RefreshTime;
import com.belmedor.cloud.model.StaticData;
import com.belmedor.cloud.service.ConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(description = "基础数据", tags = "Config")
public class ConfigController {
    private static final Logger log = LoggerFactory.getLogger(ConfigController.class);
    @Autowired
    private ConfigService configService;

    @ApiOperation(value = "获取静态数据", notes = "获取 保障级别、时间、预计到达人数、地图中心点（百度经纬度）、五星中心点（百度经纬度）静态数据")
    @RequestMapping(value = "/config/staticData", method = RequestMethod.GET)
    public StaticData getStaticData() {
        return configService.getStaticData();
    }

    @ApiOperation(value = "id不传入时，获取定时更新刷新模块时间列表， id传入是，获取一个模块定时刷新时间")
    @ApiImplicitParam(name = "id", value = "当天时间", required = false, dataType = "String")
    @RequestMapping(value = "/config/refreshTime", method = RequestMethod.GET)
    public List<RefreshTime> getRefreshTimeList(String id) {
        // Since id is not required, it arrives as null when the query parameter is absent and is
        // forwarded unchecked. The operation description says null means the full list and a given
        // id means one module's entry.
        return configService.getRefreshTimeList(id);
    }
}
