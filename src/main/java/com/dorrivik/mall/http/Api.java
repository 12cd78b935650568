/*
 * Holds the server base address and the endpoint URLs built from it. DOMAIN comes from the
 * mall.domain system property when it is set, otherwise from the built-in default.
 */
package com.dorrivik.mall.http;

public class Api {

    public static String DOMAIN = System.getProperty("mall.domain", "https://203.0.113.10");//域名
    public static String ShareRegister="https://203.0.113.10/fenxiao/product/";//注册域名
    private static final String BASE_URL_V1 = "";//版本
    /**
     * These constants are computed once, when Api is loaded, so assigning DOMAIN later leaves them
     * unchanged. ShareRegister does not follow DOMAIN at all.
     */
    public static final String service = DOMAIN + BASE_URL_V1 + "/lingqiao/api/service";//数据核心接口
    public static final String addimg =DOMAIN +BASE_URL_V1 + "/lingqiao/api/uploadFile";
    public static final String addimgs =DOMAIN +BASE_URL_V1 + "/lingqiao/api/uploadFiles";

}
