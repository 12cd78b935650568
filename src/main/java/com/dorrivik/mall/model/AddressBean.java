/*
 * Gson-readable tree of region data: each province holds a child list of cities, and each city
 * holds a child list of districts. Each level answers getPickerViewText with its name, so a
 * three-level picker can show the same objects it was given. Fields are filled by name from the
 * JSON keys, so a key renamed in the asset or here leaves that field null.
 */
package com.dorrivik.mall.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区数据（assets/address.json）：省 → 市 → 区
 */
public class AddressBean implements IPickerViewData {

    private String name;
    private String adCode;
    private String fullName;
    private String location;
    /**
     * Null when the province has no child key. Unlike the model classes' getters, getChild hands
     * back the raw list, so callers must check for null before indexing.
     */
    private List<CityBean> child;

    public String getName() {
        return name;
    }

    public List<CityBean> getChild() {
        return child;
    }

    /**
     * The picker shows this text for a row; the name is returned as is, so a null name stays null
     * and is not turned into an empty string.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * City level. Its setters let code build or edit entries outside Gson, and child holds the
     * districts below it.
     */
    public static class CityBean implements IPickerViewData {
        private String name;
        private String adCode;
        private String fullName;
        private String location;
        private List<AreaBean> child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public List<AreaBean> getChild() {
            return child;
        }

        public void setChild(List<AreaBean> child) {
            this.child = child;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * District level, the leaf of the tree; it has no child list.
         */
        public static class AreaBean implements IPickerViewData {
            private String name;
            private String adCode;
            private String fullName;
            private String location;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAdCode() {
                return adCode;
            }

            public void setAdCode(String adCode) {
                this.adCode = adCode;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
