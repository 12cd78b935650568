/*
 * Carries the user id from login, read as "" when absent.
 */
package com.dorrivik.mall.model;

/**
 * 用户登录接口返回
 */
public class loginBean extends BaseModel {

    private String uid;

    public String getUid() {
        return uid == null ? "" : uid;
    }
}
