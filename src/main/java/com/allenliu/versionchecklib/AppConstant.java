/*
 * Holds a single public static string that any code can read or overwrite; it starts as null.
 */
package com.allenliu.versionchecklib;

public class AppConstant {
    public static String apkLength;
}
