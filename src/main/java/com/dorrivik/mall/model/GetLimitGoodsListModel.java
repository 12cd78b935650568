/*
 * Goods list for one flash-sale session. dataList is returned raw and may be null, while each
 * item's getters give "" for null.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 秒杀场次商品接口返回
 */
public class GetLimitGoodsListModel extends BaseModel {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One flash-sale product. productid, spelled to match its JSON key, identifies it; logo and
     * title display it.
     */
    public static class DataListBean {

        private String productid;
        private String logo;
        private String title;
        /**
         * seckillPrice and oldPrice are the sale price and the original price, both left as text.
         */
        private String seckillPrice;
        /**
         * progress, sales and stock are numbers sent as strings. None is parsed here, so a missing
         * one reaches the caller as "".
         */
        private String progress;
        private String sales;
        private String stock;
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

        public String getSeckillPrice() {
            return seckillPrice == null ? "" : seckillPrice;
        }

        public String getProgress() {
            return progress == null ? "" : progress;
        }

        public String getSales() {
            return sales == null ? "" : sales;
        }

        public String getStock() {
            return stock == null ? "" : stock;
        }

        public String getOldPrice() {
            return oldPrice == null ? "" : oldPrice;
        }
    }
}
