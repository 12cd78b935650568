/*
 * Holds one page of distribution review entries with an overall profit figure; each entry has
 * icon, name, adtime and commission strings.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 分销审核接口返回
 */
public class fenxiaoAuditBean extends BaseModel {

    /**
     * A total kept apart from the per-entry commission values, both as text.
     */
    private String allprofit;
    /**
     * A String here, unlike the int totalPage of other list models, so paging must parse it.
     */
    private String totalPage;
    private List<DataListBean> dataList;

    public String getAllprofit() {
        return allprofit == null ? "" : allprofit;
    }

    public String getTotalPage() {
        return totalPage == null ? "" : totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {

        private String icon;
        private String name;
        private String adtime;
        private String commission;

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public String getCommission() {
            return commission == null ? "" : commission;
        }
    }
}
