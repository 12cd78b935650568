/*
 * Holds the WeChat Pay request parameters nested under body; every BodyBean getter maps null to
 * "".
 */
package com.dorrivik.mall.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数接口返回
 */
public class weixinpayBean extends BaseModel {

    /**
     * Null when the response has no body object; getBody returns it unguarded.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and the annotation tells Gson
         * to map the JSON key package onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a string, so it is passed on as received with no numeric conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid == null ? "" : appid;
        }

        public String getPartnerid() {
            return partnerid == null ? "" : partnerid;
        }

        public String getPrepayid() {
            return prepayid == null ? "" : prepayid;
        }

        public String getPackageX() {
            return packageX == null ? "" : packageX;
        }

        public String getNoncestr() {
            return noncestr == null ? "" : noncestr;
        }

        public String getTimestamp() {
            return timestamp == null ? "" : timestamp;
        }

        public String getSign() {
            return sign == null ? "" : sign;
        }
    }
}
