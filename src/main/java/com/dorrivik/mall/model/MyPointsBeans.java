/*
 * Earnings answer. Unlike MyPointsBean, totalPage is a String here, so paging code must parse it
 * and treat "" as missing.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 收益明细接口返回
 */
public class MyPointsBeans extends BaseModel {

    private String yugu;
    /**
     * Gson fills this String from a quoted or a bare number alike, so "3" and 3 both read as "3".
     */
    private String totalPage;
    private List<WalletDetailBean> walletDetail;

    public String getYugu() {
        return yugu == null ? "" : yugu;
    }

    public String getTotalPage() {
        return totalPage == null ? "" : totalPage;
    }

    public List<WalletDetailBean> getWalletDetail() {
        return walletDetail;
    }

    /**
     * One earnings entry, tied to an order by orderid; amount and fenxiaodikou stay strings and
     * read "" when absent.
     */
    public static class WalletDetailBean {

        private String adtime;
        private String orderid;
        private String amount;
        private String fenxiaodikou;

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public String getOrderid() {
            return orderid == null ? "" : orderid;
        }

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public String getFenxiaodikou() {
            return fenxiaodikou == null ? "" : fenxiaodikou;
        }
    }
}
