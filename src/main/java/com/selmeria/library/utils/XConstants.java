/*
 * Defines byte sizes as powers of 1024, plus a repeat count of three.
 */
package com.selmeria.library.utils;

/**
 * 常量
 */

public class XConstants {
    /** 1KB */
    public static final int KB = 1024;
    /** 1M */
    public static final int MB = 1048576;
    /** 1G */
    public static final int GB = 1073741824;

    public static final int RX_REPEAT_TIME = 3;
}
