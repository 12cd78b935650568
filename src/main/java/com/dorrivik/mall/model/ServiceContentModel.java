/*
 * Carries the address of the service agreement page, or "" when none was sent.
 */
package com.dorrivik.mall.model;

/**
 * 服务协议接口返回
 */
public class ServiceContentModel extends BaseModel {

    private String contentUrl;

    public String getContentUrl() {
        return contentUrl == null ? "" : contentUrl;
    }
}
