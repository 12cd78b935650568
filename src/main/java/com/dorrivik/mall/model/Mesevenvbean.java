/*
 * Immutable carrier: position is final and set once by the constructor.
 */
package com.dorrivik.mall.model;

/**
 * 首页点分类后通知分类页选中第 position 个一级分类
 */
public class Mesevenvbean {

    private final int position;

    public Mesevenvbean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
