/*
 * Response model wrapping a list of strings named scenetime. The getter returns null when the list
 * was never set.
 */
package com.dorrivik.mall.model;

import java.util.List;

public class GetTimeZoneListModel extends BaseModel {

    private List<String> scenetime;

    public List<String> getScenetime() {
        return scenetime;
    }

    public void setScenetime(List<String> scenetime) {
        this.scenetime = scenetime;
    }
}
