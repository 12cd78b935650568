/*
 * Verification-code answer; getCode gives "" when no code is sent.
 */
package com.dorrivik.mall.model;

/**
 * 获取验证码接口返回
 */
public class GetValidateCodeModel extends BaseModel {

    private String code;

    public String getCode() {
        return code == null ? "" : code;
    }
}
