/*
 * Holds a page of points history: the user's points figure, the page count and one entry per
 * points change, with null strings read back as "".
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 积分明细接口返回
 */
public class ProfitListModel extends BaseModel {

    /**
     * The outer integral is the overall figure; each IntegralDetailBean has its own integral for
     * that single entry.
     */
    private String integral;
    /**
     * Primitive, so 0 when absent.
     */
    private int totalPage;
    private List<IntegralDetailBean> integralDetail;

    public String getIntegral() {
        return integral == null ? "" : integral;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<IntegralDetailBean> getIntegralDetail() {
        return integralDetail;
    }
    public static class IntegralDetailBean {

        private String adtime;
        private String title;
        private String type;
        private String integral;

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getIntegral() {
            return integral == null ? "" : integral;
        }
    }
}
