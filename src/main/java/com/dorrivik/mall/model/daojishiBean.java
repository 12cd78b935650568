/*
 * Holds one string in the field strttime, read and written through getStatttime and setStatttime.
 */
package com.dorrivik.mall.model;

public class daojishiBean extends BaseModel{

        private String strttime;

        public String getStatttime() {
            return strttime;
        }

        public void setStatttime(String statttime) {
            this.strttime = statttime;
        }

}
