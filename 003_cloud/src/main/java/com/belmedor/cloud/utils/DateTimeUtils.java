/*
 * The date follows the JVM's default time zone.
 */
package com.belmedor.cloud.utils;

import java.time.LocalDate;

public class DateTimeUtils {

    /**
     * 当天日期, 格式 yyyy-MM-dd
     */
    public static String getdateyymmdd() {
        return LocalDate.now().toString();
    }
}
