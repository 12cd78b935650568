package com.selmeria.library.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * Null, empty and whitespace-only strings count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
