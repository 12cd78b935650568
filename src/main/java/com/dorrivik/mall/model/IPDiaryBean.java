/*
 * Paged diary list read by Gson. Each entry is Serializable and can be changed after parsing
 * through setIscollect and setCollect, so a screen can update the favourite flag and count locally
 * without a reload.
 */
package com.dorrivik.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * IP日记列表接口返回
 */
public class IPDiaryBean extends BaseModel {

    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * 一篇日记；iscollect "1" 表示已收藏，collect 是收藏数
     */
    public static class DataListBean implements Serializable {

        private String id;
        private String icon;
        /**
         * images is the raw list and is null when its key is absent.
         */
        private List<String> images;
        private String iscollect;
        private String name;
        private String content;
        private String adtime;
        /**
         * share, comment and collect are counts kept as strings. After a collect toggle, a caller
         * turning "12" into "13" must parse, add and pass the new text to setCollect itself.
         */
        private String share;
        private String comment;
        private String collect;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public List<String> getImages() {
            return images;
        }

        public String getIscollect() {
            return iscollect == null ? "" : iscollect;
        }

        /**
         * This and setCollect are the only ways to change a parsed entry. Nothing here ties them
         * together, so the flag and the count must be updated as a pair.
         */
        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public String getShare() {
            return share == null ? "" : share;
        }

        public String getComment() {
            return comment == null ? "" : comment;
        }

        public String getCollect() {
            return collect == null ? "" : collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }
    }
}
