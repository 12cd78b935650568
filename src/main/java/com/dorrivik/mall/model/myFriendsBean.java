/*
 * Holds one page of team members, each with icon, name, adtime, amount and type strings read as ""
 * when null.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 我的团队接口返回
 */
public class myFriendsBean extends BaseModel {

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

        private String icon;
        private String name;
        private String adtime;
        private String amount;
        private String type;

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        /**
         * The only setter in the class, so type is the single item field the client can change
         * after parsing.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
