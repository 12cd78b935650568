/*
 * Carries the id of the top-up order, or "" when absent.
 */
package com.dorrivik.mall.model;


/**
 * 充值下单接口返回
 */
public class rechargeBalanceBean extends BaseModel {

    private String orderId;

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }
}
