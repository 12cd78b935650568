/*
 * Binds recommended products from the product-detail model to item_new_goods rows. The logo is
 * loaded directly with Glide, and title, old price and sales count are set as text.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.ProductDetailModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendGoodsAdapter extends BaseQuickAdapter<ProductDetailModel.RecommentListBean, BaseViewHolder> {
    public RecommendGoodsAdapter(@Nullable List<ProductDetailModel.RecommentListBean> data) {
        super(R.layout.item_new_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailModel.RecommentListBean item) {
        RoundedImageView imageView = helper.getView(R.id.ivPic);
        // The app logo serves both as the placeholder while loading and as the error image, so a
        // failed load still shows a picture.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).load(item.getLogo()).into(imageView);
        helper
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvMoney, item.getOldPrice())
                .setText(R.id.tv_count, item.getSales() + "人付款");
    }
}
