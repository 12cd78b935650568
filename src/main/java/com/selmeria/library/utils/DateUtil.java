/*
 * Formats the current moment with the given pattern in the Chinese locale, using a fresh formatter
 * on each call.
 */
package com.selmeria.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 当前时间按格式输出
     */
    public static String getcurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
