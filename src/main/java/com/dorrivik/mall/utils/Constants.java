/*
 * Shared constants: a search-list key, a default timeout, server status codes with their messages,
 * and identifiers for outside platforms.
 */
package com.dorrivik.mall.utils;

public class Constants {

    /**
     * Not final, unlike the others, so any code can reassign it at runtime.
     */
    public static String Searchlist = "Searchlist";
    public static final int DEFAULT_TIME_OUT = 15;//默认连接超时时间
    public static final int BOOKS_RESULT = 0x11e;
    //--------------------------------------服务请求--------------------------------------------
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_401 = 401;
    public static final int STATU_1000 = 1000;

    public static final String SUCCESS_MSG = "成功";
    public static final String MSG_401 = "请从新登陆";
    public static final String FAILURE_1000 = "调用权限失败";


    /**
     * Identifiers for outside platforms, held as compile-time constants and read by whatever code
     * sets those platforms up.
     */
    public static final String UM_APP_ID = "YOUR_UM_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_SECRET = "YOUR_WX_SECRET";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_SECRET = "YOUR_QQ_SECRET";

    public static final String TaoBao_PID = "YOUR_TAOBAO_PID";
    public static final String TaoBao_Appkey = "";
    public static final String TaoBao_Appsecret = "";

    public static final String JD_APPKEY = "";
    public static final String JD_APPSECRET = "";

}
