/*
 * Holds one page of group-buy products, each with id, logo, title, group-buy price and old price,
 * all read as "" when null.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 拼团商品列表接口返回
 */
public class pinTuanProductListBean extends BaseModel {

    /**
     * Primitive int, 0 when absent.
     */
    private int totalPage;
    /**
     * Named productList rather than dataList, so the JSON key Gson reads differs from the other
     * list models.
     */
    private List<ProductListBean> productList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public static class ProductListBean {

        private String productid;
        private String logo;
        private String title;
        /**
         * Both prices stay text; any comparison needs parsing.
         */
        private String pinTuanPrice;
        private String oldPrice;

        public String getProductid() {
            return productid == null ? "" : productid;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getPinTuanPrice() {
            return pinTuanPrice == null ? "" : pinTuanPrice;
        }

        public String getOldPrice() {
            return oldPrice == null ? "" : oldPrice;
        }
    }
}
