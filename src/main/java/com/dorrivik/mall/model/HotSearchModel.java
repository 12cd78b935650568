/*
 * Hot-search answer: a possibly null list of entries, each holding one name that reads "" when
 * missing.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 热门搜索接口返回
 */
public class HotSearchModel extends BaseModel {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {

        private String name;

        public String getName() {
            return name == null ? "" : name;
        }
    }
}
