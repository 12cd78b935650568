/*
 * Tracking answer: carrier name and number at the top level, plus a list of timed entries that is
 * null when dataList is absent.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 物流查询接口返回：快递公司、单号和轨迹（新的在前）
 */
public class ExpressBean extends BaseModel {

    private String emsname;
    private String emsno;
    private List<DataListBean> dataList;

    public String getEmsname() {
        return emsname == null ? "" : emsname;
    }

    public String getEmsno() {
        return emsno == null ? "" : emsno;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One tracking step; time is kept as the sent string and is not parsed.
     */
    public static class DataListBean {

        private String time;
        private String context;

        public String getTime() {
            return time == null ? "" : time;
        }

        public String getContext() {
            return context == null ? "" : context;
        }
    }
}
