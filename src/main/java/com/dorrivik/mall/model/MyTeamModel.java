/*
 * Response model for a paged list: a total page count, several single values and a list of
 * DataListBean rows. Each SerializedName gives the JSON key Gson uses, and the string getters
 * return an empty string instead of null, so callers never receive null from them.
 */
package com.dorrivik.mall.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable together with DataListBean, so the whole object, rows included, can go through Java
 * serialization. A row type without Serializable would make that fail.
 */
public class MyTeamModel extends BaseModel implements Serializable {

    /**
     * This is a plain int, so it reads 0 when the key is absent from the JSON.
     */
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("zjNum")
    private String zjNum;
    @SerializedName("tjrIcon")
    private String tjrIcon;
    @SerializedName("tjrName")
    private String tjrName;
    @SerializedName("tjrPhone")
    private String tjrPhone;
    @SerializedName("dataList")
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getZjNum() {
        return zjNum == null ? "" : zjNum;
    }

    public void setZjNum(String zjNum) {
        this.zjNum = zjNum;
    }

    public String getTjrIcon() {
        return tjrIcon == null ? "" : tjrIcon;
    }

    public void setTjrIcon(String tjrIcon) {
        this.tjrIcon = tjrIcon;
    }

    public String getTjrName() {
        return tjrName == null ? "" : tjrName;
    }

    public void setTjrName(String tjrName) {
        this.tjrName = tjrName;
    }

    public String getTjrPhone() {
        return tjrPhone == null ? "" : tjrPhone;
    }

    public void setTjrPhone(String tjrPhone) {
        this.tjrPhone = tjrPhone;
    }

    /**
     * When the list is missing, each call returns a new empty ArrayList that is not stored, so
     * items added to it are lost. A list that was set is returned itself, not copied.
     */
    public List<DataListBean> getDataList() {
        if (dataList==null){
            return new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One row of dataList. As in the outer class, each getter returns an empty string for a
     * missing value.
     */
    public static class DataListBean implements Serializable {
        @SerializedName("userIcon")
        private String userIcon;
        @SerializedName("id")
        private String id;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("adtime")
        private String adtime;
        @SerializedName("zjNum")
        private String zjNum;
        @SerializedName("orderCount")
        private String orderCount;

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public String getZjNum() {
            return zjNum == null ? "" : zjNum;
        }

        public void setZjNum(String zjNum) {
            this.zjNum = zjNum;
        }

        public String getOrderCount() {
            return orderCount == null ? "" : orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }
    }
}
