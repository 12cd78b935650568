/*
 * Response model whose only content is a DataObjectBean holding the user's account values,
 * order-state counts and profit figures, all as strings. The first nine getters in DataObjectBean
 * return an empty string for null. The other thirteen return the field as stored, which may be
 * null.
 */
package com.dorrivik.mall.model;

public class userInfoBean extends BaseModel {

    /**
     * Null when the response had no dataObject, so callers must check it before reading any field.
     */
    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public void setDataObject(DataObjectBean dataObject) {
        this.dataObject = dataObject;
    }

    /**
     * Static, so instances need no enclosing userInfoBean.
     */
    public static class DataObjectBean {

        /**
         * Every value is a string, balance and profit included, so any arithmetic on them needs
         * parsing first.
         */
        private String balance;
        private String phone;
        private String inviteCode;
        private String isfenxiao;
        private String name;
        private String profit;
        private String sex;
        private String haspwd;
        private String icon;
        private String image1;
        private String image2;
        private String addInviteCode;
        private String identify;
        /**
         * These order-state counts and the fields after them are the ones whose getters default to
         * an empty string.
         */
        private String daifukuan;//待付款
        private String daifahuo;//待发货
        private String daishouhuo;//待收货
        private String daipingjia;//待评价
        private String daituikuan;//待退款
        private String weiduxiaoxi;//未读消息
        private String allprofit;//分销账户总收入

        /**
         * These two fields have no comments like the ones above, but their getters also turn null
         * into an empty string.
         */
        private String todayprofit;
        private String yesterdayprofit;

        /**
         * An absent value reads as an empty string, so the result can be shown or compared without
         * a null check. The same holds for the eight getters that follow.
         */
        public String getTodayprofit() {
            return todayprofit == null ? "" : todayprofit;
        }

        public void setTodayprofit(String todayprofit) {
            this.todayprofit = todayprofit;
        }

        public String getYesterdayprofit() {
            return yesterdayprofit == null ? "" : yesterdayprofit;
        }

        public void setYesterdayprofit(String yesterdayprofit) {
            this.yesterdayprofit = yesterdayprofit;
        }

        public String getAllprofit() {
            return allprofit == null ? "" : allprofit;
        }

        public void setAllprofit(String allprofit) {
            this.allprofit = allprofit;
        }

        public String getWeiduxiaoxi() {
            return weiduxiaoxi == null ? "" : weiduxiaoxi;
        }

        public void setWeiduxiaoxi(String weiduxiaoxi) {
            this.weiduxiaoxi = weiduxiaoxi;
        }

        public String getDaifukuan() {
            return daifukuan == null ? "" : daifukuan;
        }

        public void setDaifukuan(String daifukuan) {
            this.daifukuan = daifukuan;
        }

        public String getDaifahuo() {
            return daifahuo == null ? "" : daifahuo;
        }

        public void setDaifahuo(String daifahuo) {
            this.daifahuo = daifahuo;
        }

        public String getDaishouhuo() {
            return daishouhuo == null ? "" : daishouhuo;
        }

        public void setDaishouhuo(String daishouhuo) {
            this.daishouhuo = daishouhuo;
        }

        public String getDaipingjia() {
            return daipingjia == null ? "" : daipingjia;
        }

        public void setDaipingjia(String daipingjia) {
            this.daipingjia = daipingjia;
        }

        public String getDaituikuan() {
            return daituikuan == null ? "" : daituikuan;
        }

        public void setDaituikuan(String daituikuan) {
            this.daituikuan = daituikuan;
        }

        /**
         * From here on, getters return the field unchanged, so any of these may be null, for
         * example when the response omits the key.
         */
        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public String getAddInviteCode() {
            return addInviteCode;
        }

        public void setAddInviteCode(String addInviteCode) {
            this.addInviteCode = addInviteCode;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * haspwd is a String, not a boolean, so callers compare its text rather than test a flag.
         */
        public String getHaspwd() {
            return haspwd;
        }

        public void setHaspwd(String haspwd) {
            this.haspwd = haspwd;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public String getImage2() {
            return image2;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        /**
         * balance may also be null, so check it before parsing.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        /**
         * Like haspwd, isfenxiao is kept as a String rather than a boolean.
         */
        public String getIsfenxiao() {
            return isfenxiao;
        }

        public void setIsfenxiao(String isfenxiao) {
            this.isfenxiao = isfenxiao;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Unlike todayprofit, yesterdayprofit and allprofit, profit has no empty-string default.
         */
        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }
    }
}
