/*
 * Refund or exchange detail answer. orderDetail is null if its key is missing, so check it before
 * reading; every field inside comes back as text, with "" for null.
 */
package com.dorrivik.mall.model;

/**
 * 退款、换货详情接口返回
 */
public class Detailsrefoundbean extends BaseModel {

    private OrderDetailBean orderDetail;

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    /**
     * Amounts, times and status stay strings exactly as sent, so any arithmetic or comparison
     * needs parsing first, and an absent value reads as "" rather than 0.
     */
    public static class OrderDetailBean {

        private String productPrice;
        private String reason;
        private String remark;
        private String adtime;
        private String refundtime;
        private String status;
        /**
         * emsno, emscode and emsname are the same courier triple found in the order models and in
         * ExpressBean.
         */
        private String emsno;
        private String emscode;
        private String emsname;

        public String getProductPrice() {
            return productPrice == null ? "" : productPrice;
        }

        public String getReason() {
            return reason == null ? "" : reason;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public String getRefundtime() {
            return refundtime == null ? "" : refundtime;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getEmsno() {
            return emsno == null ? "" : emsno;
        }

        public String getEmscode() {
            return emscode == null ? "" : emscode;
        }

        public String getEmsname() {
            return emsname == null ? "" : emsname;
        }
    }
}
