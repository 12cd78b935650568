/*
 * Order list page: totalPage as an int, 0 when absent, and rows holding order-level fields plus a
 * short item list for display. The String getters give "" for null, while the lists come back raw
 * and may be null.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 我的订单列表接口返回
 */
public class OrderListBean extends BaseModel {

    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One order. orderPrice and adtime stay as sent, and the emsno, emscode, emsname courier
     * triple reads "" when not sent.
     */
    public static class DataListBean {

        private String orderid;
        private String status;
        private String orderPrice;
        private String adtime;
        private String emsno;
        private String emscode;
        private String emsname;
        /**
         * Raw item list, null if its key is missing; one order with two products gives two
         * entries.
         */
        private List<OrderItemBean> orderItem;

        public String getOrderid() {
            return orderid == null ? "" : orderid;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getOrderPrice() {
            return orderPrice == null ? "" : orderPrice;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public String getEmsno() {
            return emsno == null ? "" : emsno;
        }

        public String getEmscode() {
            return emscode == null ? "" : emscode;
        }

        public String getEmsname() {
            return emsname == null ? "" : emsname;
        }

        public List<OrderItemBean> getOrderItem() {
            return orderItem;
        }

        /**
         * Display-only item. Unlike OrderDetailModel's item, it has no productId, price or count,
         * and it is not Serializable, so it cannot be passed on through Java serialization the way
         * that item can.
         */
        public static class OrderItemBean {

            private String itemId;
            /**
             * Per-item status text, "" when absent, read apart from the order's own status.
             */
            private String status;
            private String productName;
            private String productSkuName1;
            private String productSkuName2;
            private String productImage;

            public String getItemId() {
                return itemId == null ? "" : itemId;
            }

            public String getStatus() {
                return status == null ? "" : status;
            }

            public String getProductName() {
                return productName == null ? "" : productName;
            }

            public String getProductSkuName1() {
                return productSkuName1 == null ? "" : productSkuName1;
            }

            public String getProductSkuName2() {
                return productSkuName2 == null ? "" : productSkuName2;
            }

            public String getProductImage() {
                return productImage == null ? "" : productImage;
            }
        }
    }
}
