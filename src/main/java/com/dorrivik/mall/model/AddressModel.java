/*
 * Page of saved delivery addresses. totalPage tells a pager how many pages exist and stays 0 when
 * the answer omits it.
 */
package com.dorrivik.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表接口返回
 */
public class AddressModel extends BaseModel {

    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One address. It is Serializable, so a whole row can be handed on through Java serialization,
     * and every getter swaps null for an empty string, so views can bind fields without checks.
     */
    public static class DataListBean implements Serializable {
        private String addressId;
        private String name;
        private String phone;
        private String address;
        private String detail;
        private String isDefault;

        public String getAddressId() {
            return addressId == null ? "" : addressId;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getDetail() {
            return detail == null ? "" : detail;
        }

        public String getIsDefault() {
            return isDefault == null ? "" : isDefault;
        }
    }
}
