/*
 * Balance answer: balance as text, totalPage as an int that defaults to 0, and a raw list of
 * entries that is null when walletDetail is absent.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 余额与收支明细接口返回
 */
public class MyPointsBean extends BaseModel {

    private String balance;
    private int totalPage;
    private List<WalletDetailBean> walletDetail;

    public String getBalance() {
        return balance == null ? "" : balance;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<WalletDetailBean> getWalletDetail() {
        return walletDetail;
    }

    /**
     * One ledger entry. amount stays text, so totals need parsing, and a missing amount reads as
     * "" rather than 0.
     */
    public static class WalletDetailBean {

        private String adtime;
        private String title;
        private String type;
        private String amount;

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getAmount() {
            return amount == null ? "" : amount;
        }
    }
}
