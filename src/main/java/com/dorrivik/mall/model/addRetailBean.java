/*
 * Carries the order id and amount of the distributor fee to pay, each "" when absent.
 */
package com.dorrivik.mall.model;

/**
 * 申请分销商接口返回：待支付的入驻费订单
 */
public class addRetailBean extends BaseModel {

    private String orderid;
    private String amount;

    public String getOrderid() {
        return orderid == null ? "" : orderid;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
