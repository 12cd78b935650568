/*
 * Pairs a Fragment with its title text and an optional tips string for one page. Values can only
 * be set through the constructors, since there are no setters.
 */
package com.dorrivik.mall.model;

import android.support.v4.app.Fragment;

/**
 * 信息界面viewpager条目页数据实体
 */
public class PagerInfo {

    private Fragment fragment;
    private String titleRes;//标题
    private  String titleTips;//是否有小圆点提示

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitleRes() {
        return titleRes;
    }

    /**
     * The two-argument constructor leaves titleTips null, and this getter turns that into an empty
     * string.
     */
    public String getTitleTips() {
        return titleTips==null?"":titleTips;
    }

    public PagerInfo(Fragment fragment, String titleResId) {
        this.fragment = fragment;
        this.titleRes = titleResId;
    }

    public PagerInfo(Fragment fragment, String titleResId,String titleTips) {
        this.fragment = fragment;
        this.titleRes = titleResId;
        this.titleTips=titleTips;
    }
}
