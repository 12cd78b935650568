/*
 * Holds one page of the user's coupons; each entry has id, type, amount, price and daytime
 * strings, all "" when null.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 我的优惠券接口返回；type "0" 可用，"1" 已使用，其他已过期
 */
public class myCouponListBean extends BaseModel {

    /**
     * Primitive int, 0 when absent.
     */
    private int totalPage;
    /**
     * May be null.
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
        /**
         * getType maps null to "", which equals neither "0" nor "1", so any code branching on
         * those two values sends it to its remaining branch.
         */
        private String type;
        private String couponAmount;
        private String couponPrice;
        private String daytime;

        public String getCouponId() {
            return couponId == null ? "" : couponId;
        }

        public String getType() {
            return type == null ? "" : type;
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
