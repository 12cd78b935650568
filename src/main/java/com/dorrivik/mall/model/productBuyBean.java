/*
 * Carries the id of the order just placed, or "" when absent.
 */
package com.dorrivik.mall.model;


/**
 * 下单接口返回
 */
public class productBuyBean extends BaseModel {

    private String orderId;

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }
}
