package com.selmeria.library.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtil {

    /**
     * Mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isPhone(String phone) {
        // Null is rejected first, and the whole string must match: "12800000000" fails on its
        // second digit.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
