/*
 * Holds the top-up packages, each with amount and bonus amount strings plus a selection flag.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 充值套餐接口返回
 */
public class rechargePackageListBean extends BaseModel {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {

        private String amount;
        private String giveAmount;
        /**
         * Not transient, unlike the getCartListBean flag, so Gson fills it if the response sends
         * it and leaves it false otherwise.
         */
        private boolean checked;

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public String getGiveAmount() {
            return giveAmount == null ? "" : giveAmount;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
