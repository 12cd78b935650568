/*
 * A named option with public enable and selected flags. Each new one starts enabled and
 * unselected.
 */
package com.dorrivik.mall.model;

public class ParameterEntity {
    public String name;

    public boolean enable;

    public boolean selected;

    public ParameterEntity(String name) {
        this.name = name;
        this.enable = true;
        this.selected = false;
    }
}
