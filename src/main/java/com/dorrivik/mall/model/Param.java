/*
 * Carries what a spec-selection dialog needs: named spec groups with their option strings, and the
 * SKUs that can be bought, each with stock, two prices, an id, an image, a product name and its
 * own list of spec strings. The outer object also holds a product-level icon, name and price and
 * is filled through setters, whereas each SkuBean gets all its values in the constructor and
 * offers only getters.
 */
package com.dorrivik.mall.model;

import java.util.List;

/**
 * 规格选择框的数据：规格名和可选值，以及每个 SKU 的库存、价格和规格组合
 */
public class Param {

    /**
     * Spec groups in the order they are set; nothing here checks that each SkuBean's spec list
     * lines up with these groups.
     */
    private List<SpecBean> spec;
    private List<SkuBean> sku;
    private String icon;
    private String name;
    private String price;

    public List<SpecBean> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecBean> spec) {
        this.spec = spec;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public static class SpecBean {
        private String specName;
        private List<String> specValue;

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public List<String> getSpecValue() {
            return specValue;
        }

        public void setSpecValue(List<String> specValue) {
            this.specValue = specValue;
        }
    }

    /**
     * price 是选中后显示和下单的价格，price2 是另一种价格（拼团商品两者互换）
     */
    public static class SkuBean {
        /**
         * A primitive int, so a SKU always reports a number and has no null state for stock.
         */
        private final int stock;
        private final String price;
        private final String price2;
        private final String skuId;
        private final List<String> spec;
        private final String image;
        private final String productName;

        /**
         * Keeps the spec list reference it is given, so changes the caller later makes to that
         * list show through getSpec.
         */
        public SkuBean(int stock, String price, String price2, String skuId, List<String> spec, String image, String productName) {
            this.stock = stock;
            this.price = price;
            this.price2 = price2;
            this.skuId = skuId;
            this.spec = spec;
            this.image = image;
            this.productName = productName;
        }

        public int getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice2() {
            return price2;
        }

        public String getSkuId() {
            return skuId;
        }

        public List<String> getSpec() {
            return spec;
        }

        public String getImage() {
            return image;
        }

        public String getProductName() {
            return productName;
        }
    }
}
