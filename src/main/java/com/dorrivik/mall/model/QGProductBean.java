/*
 * Holds one page of flash-sale products, each with id, logo, stock, start time, title, old price
 * and sales.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 抢购推荐接口返回
 */
public class QGProductBean extends BaseModel {

    /**
     * Unlike most list models here, totalPage is a String, so paging code must parse it, and
     * getTotalPage gives "" when it is missing.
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

        private String productid;
        private String logo;
        /**
         * A primitive int, so missing stock reads as 0, while every other item field is text.
         */
        private int stock;
        private String starttime;
        private String title;
        private String oldPrice;
        private String sales;

        public String getProductid() {
            return productid == null ? "" : productid;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public int getStock() {
            return stock;
        }

        public String getStarttime() {
            return starttime == null ? "" : starttime;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getOldPrice() {
            return oldPrice == null ? "" : oldPrice;
        }

        public String getSales() {
            return sales == null ? "" : sales;
        }
    }
}
