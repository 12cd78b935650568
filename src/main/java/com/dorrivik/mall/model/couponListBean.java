/*
 * Holds one page of claimable coupons, each with id, amount, price and daytime strings, all read
 * as "" when null.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 领券中心接口返回
 */
public class couponListBean extends BaseModel {

    /**
     * Primitive int, so 0 when absent.
     */
    private int totalPage;
    /**
     * May be null; getDataList does no replacement.
     */
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }
    public static class DataListBean {

        private String couponId;
        private String couponAmount;
        private String couponPrice;
        /**
         * Kept as a raw string; no date parsing happens here.
         */
        private String daytime;

        public String getCouponId() {
            return couponId == null ? "" : couponId;
        }

        public String getCouponAmount() {
            return couponAmount == null ? "" : couponAmount;
        }

        public String getCouponPrice() {
            return couponPrice == null ? "" : couponPrice;
        }

        public String getDaytime() {
            return daytime == null ? "" : daytime;
        }
    }
}
