/*
 * Carries the Alipay payment string in body, or "" when absent.
 */
package com.dorrivik.mall.model;


/**
 * 支付宝支付参数接口返回
 */
public class zhifubaopayBean extends BaseModel {

    private String body;

    public String getBody() {
        return body == null ? "" : body;
    }
}
