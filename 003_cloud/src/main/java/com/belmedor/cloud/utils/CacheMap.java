/*
 * Keeps one static string-keyed map shared as an application-wide cache.
 */
package com.belmedor.cloud.utils;

import java.util.HashMap;
import java.util.Map;

public class CacheMap {
    public static Map<String, Object> basicCacheMap = new HashMap<>();
}
