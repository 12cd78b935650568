/*
 * Response model with one value, existence, whose getter returns an empty string in place of null.
 */
package com.dorrivik.mall.model;

/**
 * 判断手机号调用接口返回参数生成的类
 */

public class CheckPhoneModel extends BaseModel {

    private String existence;

    public String getExistence() {
        return existence == null ? "" : existence;
    }

    public void setExistence(String existence) {
        this.existence = existence;
    }
}
