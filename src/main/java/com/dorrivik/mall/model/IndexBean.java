/*
 * Home-page answer read in one Gson pass. It holds eight lists, each returned raw and null when
 * its key is absent, so every section must be null-checked before binding. The item classes hold
 * display strings whose getters return "" for null. The two List<String> fields carry plain image
 * strings kept beside the flash-sale and group-buy product lists.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 首页接口返回：轮播、公告、分类、秒杀、拼团和新品
 */
public class IndexBean extends BaseModel {

    private List<BannerListBean> bannerList;
    private List<NoticeListBean> noticeList;
    private List<CategoryListBean> categoryList;
    private List<SeckillProductBean> seckillProduct;
    /**
     * Plain strings, not beans; nothing ties their count to seckillProduct.
     */
    private List<String> seckillImage;
    private List<PinTuanProductBean> pinTuanProduct;
    private List<String> pintuanImage;
    /**
     * The field keeps the spelling newProuctList because Gson matches it to the JSON key;
     * correcting it here alone would leave the list null.
     */
    private List<NewProuctListBean> newProuctList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<SeckillProductBean> getSeckillProduct() {
        return seckillProduct;
    }

    public List<String> getSeckillImage() {
        return seckillImage;
    }

    public List<PinTuanProductBean> getPinTuanProduct() {
        return pinTuanProduct;
    }

    public List<String> getPintuanImage() {
        return pintuanImage;
    }

    public List<NewProuctListBean> getNewProuctList() {
        return newProuctList;
    }

    /**
     * One carousel slide: an image to show plus url, productid and type as text, each "" when
     * missing.
     */
    public static class BannerListBean {

        private String image;
        private String type;
        private String url;
        private String productid;

        public String getImage() {
            return image == null ? "" : image;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public String getProductid() {
            return productid == null ? "" : productid;
        }
    }

    /**
     * One notice with a title and a url, each "" when missing.
     */
    public static class NoticeListBean {

        private String title;
        private String url;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }
    }

    /**
     * Category tile with only a name and an image. Because it has no id field, an entry is known
     * by its place in categoryList.
     */
    public static class CategoryListBean {

        private String categoryName;
        private String categoryImage;

        public String getCategoryName() {
            return categoryName == null ? "" : categoryName;
        }

        public String getCategoryImage() {
            return categoryImage == null ? "" : categoryImage;
        }
    }

    /**
     * Flash-sale item as shown on the home page: a shorter form of GetLimitGoodsListModel's item,
     * without title, progress, sales or stock.
     */
    public static class SeckillProductBean {

        private String productid;
        private String logo;
        private String seckillPrice;
        private String oldPrice;

        public String getProductid() {
            return productid == null ? "" : productid;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public String getSeckillPrice() {
            return seckillPrice == null ? "" : seckillPrice;
        }

        public String getOldPrice() {
            return oldPrice == null ? "" : oldPrice;
        }
    }

    /**
     * Group-buy item; pinTuanPrice is shown against oldPrice, both as text.
     */
    public static class PinTuanProductBean {

        private String productid;
        private String logo;
        private String title;
        private String pinTuanPrice;
        private String oldPrice;

        public String getProductid() {
            return productid == null ? "" : productid;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getPinTuanPrice() {
            return pinTuanPrice == null ? "" : pinTuanPrice;
        }

        public String getOldPrice() {
            return oldPrice == null ? "" : oldPrice;
        }
    }

    /**
     * New-arrival item. Unlike the other two product forms, it carries stock and sales and has no
     * sale price, only oldPrice.
     */
    public static class NewProuctListBean {

        private String productid;
        private String logo;
        private String stock;
        private String title;
        private String oldPrice;
        private String sales;

        public String getProductid() {
            return productid == null ? "" : productid;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public String getStock() {
            return stock == null ? "" : stock;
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
