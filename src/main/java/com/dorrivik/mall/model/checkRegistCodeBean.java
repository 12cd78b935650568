/*
 * Carries the check result state, read as "" when the field is missing.
 */
package com.dorrivik.mall.model;

/**
 * 注册码校验接口返回: state "1" 正确
 */
public class checkRegistCodeBean extends BaseModel {

    private String state;

    public String getState() {
        return state == null ? "" : state;
    }
}
