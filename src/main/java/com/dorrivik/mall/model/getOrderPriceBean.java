/*
 * Response model holding nine string values for an order's price, such as amount, fright,
 * couponMoney, memberDiscount and price. Only getFenxiaodikou replaces null with an empty string.
 * The other eight getters return whatever was set, including null.
 */
package com.dorrivik.mall.model;

public class getOrderPriceBean extends BaseModel {

    private String fenxiaodikou;
    private String amount;
    private String fright;
    private String integralMOney;
    private String useIntegral;
    private String memberDiscount;
    private String couponMoney;
    private String giveIntegral;
    private String price;

    /**
     * Null-safe getter: an absent value reads as an empty string.
     */
    public String getFenxiaodikou() {
        return fenxiaodikou == null ? "" : fenxiaodikou;
    }

    public void setFenxiaodikou(String fenxiaodikou) {
        this.fenxiaodikou = fenxiaodikou;
    }

    /**
     * May return null. The value is text, so numeric use needs a null check and parsing first.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFright() {
        return fright;
    }

    public void setFright(String fright) {
        this.fright = fright;
    }

    public String getIntegralMOney() {
        return integralMOney;
    }

    public void setIntegralMOney(String integralMOney) {
        this.integralMOney = integralMOney;
    }

    public String getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(String useIntegral) {
        this.useIntegral = useIntegral;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(String memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getGiveIntegral() {
        return giveIntegral;
    }

    public void setGiveIntegral(String giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
