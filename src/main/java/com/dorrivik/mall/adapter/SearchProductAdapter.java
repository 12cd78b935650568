/*
 * Shows search results in item_new_goods rows, with the logo loaded through GlideUtils.loadRound
 * and the title, old price and sales count set as text.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.SearchProductModel;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchProductAdapter extends BaseQuickAdapter<SearchProductModel.DataListBean, BaseViewHolder> {
    public SearchProductAdapter(@Nullable List<SearchProductModel.DataListBean> data) {
        super(R.layout.item_new_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProductModel.DataListBean item) {
        RoundedImageView imageView = helper.getView(R.id.ivPic);
        // Unlike the other item_new_goods adapters, this one applies no empty-logo fallback before
        // loading.
        GlideUtils.loadRound(mContext,item.getLogo(),imageView);
        helper
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvMoney, item.getOldPrice())
                .setText(R.id.tv_count, item.getSales() + "人付款");

    }
}
