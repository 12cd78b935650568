/*
 * Response model with five contact strings: qq1, qq2, qq3, wx and phone. The getters return the
 * fields as stored, so any value missing from the response comes back as null.
 */
package com.dorrivik.mall.model;

public class customer extends BaseModel{

    private String qq1;
    private String wx;
    private String qq3;
    private String qq2;
    private String phone;

    /**
     * Unlike the models with empty-string defaults, no getter here guards against null.
     */
    public String getQq1() {
        return qq1;
    }

    public void setQq1(String qq1) {
        this.qq1 = qq1;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getQq3() {
        return qq3;
    }

    public void setQq3(String qq3) {
        this.qq3 = qq3;
    }

    public String getQq2() {
        return qq2;
    }

    public void setQq2(String qq2) {
        this.qq2 = qq2;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
