/*
 * Carries the address of the about-us page, read as "" when absent.
 */
package com.dorrivik.mall.model;

/**
 * 关于我们接口返回
 */
public class aboutUsBean extends BaseModel {

    private String contentUrl;

    public String getContentUrl() {
        return contentUrl == null ? "" : contentUrl;
    }
}
