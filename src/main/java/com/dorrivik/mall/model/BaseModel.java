/*
 * JsonCallback fails any answer whose getResult is not "0"; a missing result reads as "" and fails
 * too.
 */
package com.dorrivik.mall.model;

/**
 * 接口返回的公共字段: result "0" 成功, resultNote 提示语
 */
public class BaseModel {

    private String result;
    private String resultNote;

    public String getResult() {
        return result == null ? "" : result;
    }

    public String getResultNote() {
        return resultNote == null ? "" : resultNote;
    }
}
