/*
 * Holds one page of messages, each with type, order id, title, content and adtime strings that
 * read as "" when null.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 消息列表接口返回；type "1" 是订单消息
 */
public class messageListBean extends BaseModel {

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

        /**
         * Compared as a string, so a check for order messages must use equals("1") rather than a
         * number.
         */
        private String type;
        private String orderid;
        private String title;
        private String content;
        private String adtime;

        public String getType() {
            return type == null ? "" : type;
        }

        public String getOrderid() {
            return orderid == null ? "" : orderid;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }
    }
}
