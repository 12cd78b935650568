/*
 * Holds the local file path of one picked image, which the grid loads as its thumbnail.
 */
package com.dorrivik.mall.widget;

/**
 * 选中的一张图片
 */
public class ImageItem {

    private String thumbnailPath;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
