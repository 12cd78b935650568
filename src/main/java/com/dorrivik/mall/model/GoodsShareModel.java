/*
 * Immutable share-panel entry built in code rather than parsed; both fields are final and set once
 * by the constructor.
 */
package com.dorrivik.mall.model;

/**
 * 分享面板的一项：图标和名称
 */
public class GoodsShareModel {

    private final int icon;
    private final String name;

    public GoodsShareModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
