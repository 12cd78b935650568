/*
 * Carries the bind state, phone and user id from a third-party login; each reads as "" when
 * absent, and "" is not equal to "0".
 */
package com.dorrivik.mall.model;

/**
 * 第三方授权登录接口返回: isBind "0" 未绑定手机号
 */
public class userAuthorizeLoginBean extends BaseModel {

    private String isBind;
    private String phone;
    private String uid;

    public String getIsBind() {
        return isBind == null ? "" : isBind;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }
}
