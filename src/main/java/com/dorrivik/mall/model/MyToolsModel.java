/*
 * Immutable profile-page entry built in code, with img and name fixed at construction. number is a
 * String, so a badge value can be any text, including "" or null.
 */
package com.dorrivik.mall.model;

/**
 * “我的”页的一个入口：图标、名称和角标数
 */
public class MyToolsModel {

    private final int img;
    private final String name;
    private final String number;

    public MyToolsModel(int img, String name, String number) {
        this.img = img;
        this.name = name;
        this.number = number;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
