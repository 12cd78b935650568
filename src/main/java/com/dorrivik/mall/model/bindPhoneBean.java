/*
 * Carries the user id returned after binding a phone, or "" when absent.
 */
package com.dorrivik.mall.model;

/**
 * 绑定手机号接口返回
 */
public class bindPhoneBean extends BaseModel {

    private String uid;

    public String getUid() {
        return uid == null ? "" : uid;
    }
}
