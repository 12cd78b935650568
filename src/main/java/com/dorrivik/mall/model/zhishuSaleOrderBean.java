/*
 * Holds one page of direct-sale orders with an overall profit figure. Each order carries an icon
 * and name, order id, commission, adtime and a list of items, and each item has logo, title, two
 * spec names, price and count. Every String getter maps null to "", while the two List getters
 * return their fields unchanged.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 直属销售订单接口返回
 */
public class zhishuSaleOrderBean extends BaseModel {

    private String allprofit;
    /**
     * String rather than int, so paging code must parse it.
     */
    private String totalPage;
    private List<DataListBean> dataList;

    public String getAllprofit() {
        return allprofit == null ? "" : allprofit;
    }

    public String getTotalPage() {
        return totalPage == null ? "" : totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {

        private String icon;
        private String name;
        private String orderid;
        private String commission;
        private String adtime;
        /**
         * May be null; getItems does no replacement, so iterate only after a check.
         */
        private List<ItemsBean> items;

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getOrderid() {
            return orderid == null ? "" : orderid;
        }

        public String getCommission() {
            return commission == null ? "" : commission;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String logo;
            private String title;
            /**
             * The two spec strings for this item, kept as separate fields.
             */
            private String skuname1;
            private String skuname2;
            /**
             * Price and count stay text, so a line total such as 2 x 9.90 needs both parsed first.
             */
            private String price;
            private String count;

            public String getLogo() {
                return logo == null ? "" : logo;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getSkuname1() {
                return skuname1 == null ? "" : skuname1;
            }

            public String getSkuname2() {
                return skuname2 == null ? "" : skuname2;
            }

            public String getPrice() {
                return price == null ? "" : price;
            }

            public String getCount() {
                return count == null ? "" : count;
            }
        }
    }
}
