/*
 * Holds the product-detail response: one ProductDetailBean and a list of recommended products. SKU
 * data is nested in two levels: each SkuListBean is a first-level spec value named by skuName1 and
 * holds DataBean entries named by skuName2 that carry stock, the group-buy and normal prices, the
 * SKU id and an image. Every String getter maps null to "", while every List getter returns its
 * field unchanged, so lists may be null.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 商品详情接口返回：商品、规格库存和拼团，以及推荐商品
 */
public class ProductDetailModel extends BaseModel {

    /**
     * Null if the response has no productDetail object; getProductDetail does not guard it.
     */
    private ProductDetailBean productDetail;
    private List<RecommentListBean> recommentList;

    public ProductDetailBean getProductDetail() {
        return productDetail;
    }

    public List<RecommentListBean> getRecommentList() {
        return recommentList;
    }
    public static class ProductDetailBean {

        private String productName;
        private String starttime;
        private String isCollect;
        private List<String> productImages;
        private String type;
        /**
         * Both the price and the old price are kept only as text; no numeric form is stored.
         */
        private String price;
        private String oldPrice;
        private String sales;
        /**
         * Stock arrives as a String here, while Param.SkuBean takes an int, so building a SkuBean
         * from it needs a numeric parse, and Integer.parseInt throws on the "" that getStock
         * returns for null.
         */
        private String stock;
        private String fright;
        private String otherParam;
        private String url;
        private String sname1;
        private String sname2;
        /**
         * Outer list of the two-level SKU tree; its getter may return null.
         */
        private List<SkuListBean> skuList;
        /**
         * Open group-buy teams for this product, each with an id, icon, username and end-time
         * string.
         */
        private List<PinTuanListBean> pinTuanList;

        public String getProductName() {
            return productName == null ? "" : productName;
        }

        public String getStarttime() {
            return starttime == null ? "" : starttime;
        }

        public String getIsCollect() {
            return isCollect == null ? "" : isCollect;
        }

        public List<String> getProductImages() {
            return productImages;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public String getOldPrice() {
            return oldPrice == null ? "" : oldPrice;
        }

        public String getSales() {
            return sales == null ? "" : sales;
        }

        public String getStock() {
            return stock == null ? "" : stock;
        }

        public String getFright() {
            return fright == null ? "" : fright;
        }

        public String getOtherParam() {
            return otherParam == null ? "" : otherParam;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public String getSname1() {
            return sname1 == null ? "" : sname1;
        }

        public String getSname2() {
            return sname2 == null ? "" : sname2;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public List<PinTuanListBean> getPinTuanList() {
            return pinTuanList;
        }
        public static class SkuListBean {

            /**
             * The first-level spec value shared by every entry in data.
             */
            private String skuName1;
            private List<DataBean> data;

            public String getSkuName1() {
                return skuName1 == null ? "" : skuName1;
            }

            public List<DataBean> getData() {
                return data;
            }
            public static class DataBean {

                /**
                 * Together with the enclosing skuName1 it names this entry's spec combination.
                 */
                private String skuName2;
                /**
                 * Per-SKU stock, also text, so the same parsing caveat as the product-level stock
                 * applies.
                 */
                private String skuStock;
                /**
                 * The two per-SKU prices, group-buy first and normal second, both as strings.
                 */
                private String pintuanPrice;
                private String skuPrice;
                private String skuId;
                private String image;

                public String getSkuName2() {
                    return skuName2 == null ? "" : skuName2;
                }

                public String getSkuStock() {
                    return skuStock == null ? "" : skuStock;
                }

                public String getPintuanPrice() {
                    return pintuanPrice == null ? "" : pintuanPrice;
                }

                public String getSkuPrice() {
                    return skuPrice == null ? "" : skuPrice;
                }

                public String getSkuId() {
                    return skuId == null ? "" : skuId;
                }

                public String getImage() {
                    return image == null ? "" : image;
                }
            }
        }

        public static class PinTuanListBean {

            private String id;
            private String icon;
            private String username;
            /**
             * End time kept as raw text; any countdown must parse it first.
             */
            private String endtime;

            public String getId() {
                return id == null ? "" : id;
            }

            public String getIcon() {
                return icon == null ? "" : icon;
            }

            public String getUsername() {
                return username == null ? "" : username;
            }

            public String getEndtime() {
                return endtime == null ? "" : endtime;
            }
        }
    }

    /**
     * A recommended product's id, logo, title, old price and sales, each read as text.
     */
    public static class RecommentListBean {

        private String productid;
        private String logo;
        private String title;
        private String oldPrice;
        private String sales;

        public String getProductid() {
            return productid == null ? "" : productid;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getOldPrice() {
            return oldPrice == null ? "" : oldPrice;
        }

        public String getSales() {
            return sales == null ? "" : sales;
        }
    }
}
