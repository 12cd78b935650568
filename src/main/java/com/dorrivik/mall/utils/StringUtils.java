package com.dorrivik.mall.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Null, empty and the literal "null" count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
