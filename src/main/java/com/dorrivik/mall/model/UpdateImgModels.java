/*
 * Carries the server path of an uploaded image, read as "" when absent.
 */
package com.dorrivik.mall.model;

/**
 * 上传图片接口返回
 */
public class UpdateImgModels extends BaseModel {

    private String filepath;

    public String getFilepath() {
        return filepath == null ? "" : filepath;
    }
}
