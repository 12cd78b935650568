/*
 * Review entry filled through setters and written out by Gson; it has no getters. The transient
 * modifier keeps upLoadImages out of both Gson output and Java serialization.
 */
package com.dorrivik.mall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一件商品的评价（addOrderComment 的 comment 项）
 */
public class OrderCommentBean {

    private String itemId;
    private String productId;
    private String commentScore;
    private String logisticsService;
    private String describe;
    private String content;
    /**
     * images is the field Gson writes. It stays null until setImages is called, and Gson leaves
     * null fields out of its output by default.
     */
    private String images;
    /**
     * 已上传图片的地址，提交前拼进 images
     */
    public transient List<String> upLoadImages = new ArrayList<>();

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCommentScore(String commentScore) {
        this.commentScore = commentScore;
    }

    public void setLogisticsService(String logisticsService) {
        this.logisticsService = logisticsService;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
