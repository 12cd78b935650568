/*
 * Page of diary comments. totalPage is an int here and stays 0 when the key is absent, and
 * dataList comes back raw.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 日记评论列表接口返回
 */
public class FindCommentModel extends BaseModel {

    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One comment: author icon and name, text and post time, each "" when missing.
     */
    public static class DataListBean {

        private String userIcon;
        private String userName;
        private String content;
        private String adtime;

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }
    }
}
