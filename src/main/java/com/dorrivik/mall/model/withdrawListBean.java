/*
 * Holds one page of withdrawal records, each with name, phone, money, adtime and status strings
 * read as "" when null.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 提现记录接口返回
 */
public class withdrawListBean extends BaseModel {

    /**
     * A String here rather than int, so paging must parse it; getTotalPage gives "" if absent.
     */
    private String totalPage;
    private List<DataListBean> dataList;

    public String getTotalPage() {
        return totalPage == null ? "" : totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {

        private String name;
        private String phone;
        private String money;
        private String adtime;
        /**
         * Status stays a raw string; no mapping to labels happens here.
         */
        private String status;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }
    }
}
