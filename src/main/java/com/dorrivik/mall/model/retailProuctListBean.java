/*
 * Holds one page of distribution products, each with id, logo, title, old price and sales as
 * strings; the String getters replace null with "".
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 分销商品列表接口返回
 */
public class retailProuctListBean extends BaseModel {

    /**
     * Primitive int, so 0 when the response leaves it out.
     */
    private int totalPage;
    /**
     * Returned unchanged and may be null, so check before iterating.
     */
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {

        private String productid;
        private String logo;
        private String title;
        private String oldPrice;
        private String sales;

        public String getProductid() {
            return productid == null ? "" : productid;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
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
