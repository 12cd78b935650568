/*
 * Order detail answer: one orderDetail object, null if its key is missing, holding the order's
 * status, money, dates, receiver and courier fields plus its item list. Every String getter swaps
 * null for "", while getOrderItem returns the raw list and productCount is an int that stays 0
 * when absent. Items are Serializable and carry a settable status_all that callers can change
 * after parsing.
 */
package com.dorrivik.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情接口返回
 */
public class OrderDetailModel extends BaseModel {

    private OrderDetailBean orderDetail;

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public static class OrderDetailBean {

        /**
         * Order-level status text, kept apart from each item's after-sales status.
         */
        private String status;
        private String payType;
        /**
         * fright, orderPrice, integralMoney and fenxiaodikou stay strings as sent. Summing or
         * formatting them needs parsing, and "" stands for missing rather than 0.
         */
        private String fright;
        private String orderPrice;
        /**
         * The created, paid, delivered and received dates each read "" while unset, so an empty
         * test is how a caller tells that a step has no date.
         */
        private String createdDate;
        private String payDate;
        private String deliveryDate;
        private String receiveDate;
        private String remark;
        private String integralMoney;
        private String fenxiaodikou;
        private String receiverName;
        private String receiverPhone;
        private String receiverAddress;
        /**
         * Courier number, code and name: the same triple that ExpressBean and OrderListBean carry.
         */
        private String emsno;
        private String emscode;
        private String emsname;
        /**
         * Null when orderItem is absent; check it before iterating.
         */
        private List<OrderItemBean> orderItem;

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getPayType() {
            return payType == null ? "" : payType;
        }

        public String getFright() {
            return fright == null ? "" : fright;
        }

        public String getOrderPrice() {
            return orderPrice == null ? "" : orderPrice;
        }

        public String getCreatedDate() {
            return createdDate == null ? "" : createdDate;
        }

        public String getPayDate() {
            return payDate == null ? "" : payDate;
        }

        public String getDeliveryDate() {
            return deliveryDate == null ? "" : deliveryDate;
        }

        public String getReceiveDate() {
            return receiveDate == null ? "" : receiveDate;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getIntegralMoney() {
            return integralMoney == null ? "" : integralMoney;
        }

        public String getFenxiaodikou() {
            return fenxiaodikou == null ? "" : fenxiaodikou;
        }

        public String getReceiverName() {
            return receiverName == null ? "" : receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone == null ? "" : receiverPhone;
        }

        public String getReceiverAddress() {
            return receiverAddress == null ? "" : receiverAddress;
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
         * 订单中的一件商品；status 为售后状态（""、0-2 退款、3-5 换货）
         */
        public static class OrderItemBean implements Serializable {

            /**
             * itemId names this line within the order and productId names the product;
             * OrderCommentBean takes both.
             */
            private String itemId;
            private String productId;
            /**
             * Compared as text, so a check like "3".equals(getStatus()) picks the first exchange
             * state. A missing value reads as "", which matches none of 0-5.
             */
            private String status;
            private String productName;
            private String productSkuName1;
            private String productSkuName2;
            private String productImage;
            private String productPrice;
            /**
             * An int, unlike its neighbours. Gson reads a bare number or a quoted one such as "2",
             * and an absent key gives 0.
             */
            private int productCount;
            /**
             * Can be set after parsing through setStatus_all; because the item is Serializable,
             * the new value travels with it when it is passed on.
             */
            private String status_all;

            public String getItemId() {
                return itemId == null ? "" : itemId;
            }

            public String getProductId() {
                return productId == null ? "" : productId;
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

            public String getProductPrice() {
                return productPrice == null ? "" : productPrice;
            }

            public int getProductCount() {
                return productCount;
            }

            public String getStatus_all() {
                return status_all == null ? "" : status_all;
            }

            public void setStatus_all(String status_all) {
                this.status_all = status_all;
            }
        }
    }
}
