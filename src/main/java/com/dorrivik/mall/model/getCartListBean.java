/*
 * Holds one page of favourited products with id, name, logo and price, plus a local-only selection
 * flag.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 我的收藏列表接口返回
 */
public class getCartListBean extends BaseModel {

    /**
     * Primitive int, so 0 when absent.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {

        private String productid;
        private String productName;
        private String logo;
        private String price;
        /**
         * 批量删除时是否勾选，只在本地使用
         */
        private transient boolean ischeck;

        public String getProductid() {
            return productid == null ? "" : productid;
        }

        public String getProductName() {
            return productName == null ? "" : productName;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
