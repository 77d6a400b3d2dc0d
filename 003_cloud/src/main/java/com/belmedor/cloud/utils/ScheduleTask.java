/*
 * Clears the shared cache map daily via a Spring cron trigger.
 */
package com.belmedor.cloud.utils;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ScheduleTask {
    //每天24小时清空一次缓存
    @Scheduled(cron = "0 0 0 */1 * ?")
    public void everyDayClearCache(){
        System.out.println("--------------缓存清除");
        CacheMap.basicCacheMap.clear();
    }
}
