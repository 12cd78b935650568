/*
 * Holds one page of product reviews together with the overall good-review figure and three rating
 * strings; every String getter turns null into "" so values can be shown without null checks,
 * while the list getters return their fields as they are.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 商品评价列表接口返回：好评率、三项评分和评价
 */
public class ProductCommentListModel extends BaseModel {

    private String goodNum;
    private String sendSpeed;
    private String logisticsService;
    private String describe;
    /**
     * Primitive int, so it is 0 when the response omits it.
     */
    private int totalPage;
    /**
     * May be null; unlike the String getters, getDataList does no null replacement.
     */
    private List<DataListBean> dataList;

    public String getGoodNum() {
        return goodNum == null ? "" : goodNum;
    }

    public String getSendSpeed() {
        return sendSpeed == null ? "" : sendSpeed;
    }

    public String getLogisticsService() {
        return logisticsService == null ? "" : logisticsService;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }
    public static class DataListBean {

        private String userIcon;
        private String userName;
        private String commentContent;
        private String commentDate;
        /**
         * Returned unchanged by getCommentImages, so it may be null.
         */
        private List<String> commentImages;

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public String getCommentContent() {
            return commentContent == null ? "" : commentContent;
        }

        public String getCommentDate() {
            return commentDate == null ? "" : commentDate;
        }

        public List<String> getCommentImages() {
            return commentImages;
        }
    }
}
