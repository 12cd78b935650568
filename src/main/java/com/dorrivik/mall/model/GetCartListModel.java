/*
 * Cart listing read by Gson: totalPage, which is 0 when absent, and the rows, each a Serializable
 * line item whose getters swap null for an empty string.
 */
package com.dorrivik.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车列表接口返回
 */
public class GetCartListModel extends BaseModel {

    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * 购物车中的一行；确认订单页把勾选的行作为 "list" 传入
     */
    public static class DataListBean implements Serializable {

        /**
         * cartId names the cart line itself, distinct from productId and skuId, which name what
         * the line holds.
         */
        private String cartId;
        private String productId;
        private String skuId;
        private String productName;
        private String productImage;
        /**
         * skuName1 and skuName2 are two spec labels for the chosen sku; either reads as "" when it
         * is not sent.
         */
        private String skuName1;
        private String skuName2;
        /**
         * price and count arrive as strings, so a line total needs both parsed: for example
         * "12.50" and "2" give 25.00. A "" from a missing value will not parse as a number.
         */
        private String price;
        private String count;

        public String getCartId() {
            return cartId == null ? "" : cartId;
        }

        public String getProductId() {
            return productId == null ? "" : productId;
        }

        public String getSkuId() {
            return skuId == null ? "" : skuId;
        }

        public String getProductName() {
            return productName == null ? "" : productName;
        }

        public String getProductImage() {
            return productImage == null ? "" : productImage;
        }

        public String getSkuName1() {
            return skuName1 == null ? "" : skuName1;
        }

        public String getSkuName2() {
            return skuName2 == null ? "" : skuName2;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public String getCount() {
            return count == null ? "" : count;
        }
    }
}
