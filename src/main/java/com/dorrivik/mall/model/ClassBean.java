/*
 * Two-level category list read by Gson. The String getters return "" for null, while both list
 * getters return the raw list, which is null when its key is absent.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 商品分类接口返回：一级分类和它的子分类
 */
public class ClassBean extends BaseModel {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One top-level category and the subcategories under it; childrenList may be null or empty.
     */
    public static class DataListBean {

        private String categoryName;
        private List<ChildrenListBean> childrenList;

        public String getCategoryName() {
            return categoryName == null ? "" : categoryName;
        }

        public List<ChildrenListBean> getChildrenList() {
            return childrenList;
        }

        /**
         * The only identifier in the tree is childCategoryId; the top level carries a name but no
         * id.
         */
        public static class ChildrenListBean {

            private String childCategoryId;
            private String childCategoryName;
            private String childCategoryImage;

            public String getChildCategoryId() {
                return childCategoryId == null ? "" : childCategoryId;
            }

            public String getChildCategoryName() {
                return childCategoryName == null ? "" : childCategoryName;
            }

            public String getChildCategoryImage() {
                return childCategoryImage == null ? "" : childCategoryImage;
            }
        }
    }
}
