/*
 * Fills item_new_goods rows for new-product list entries with a logo image, title, old price and a
 * sales count followed by "人付款". It uses the same layout as the index adapter but has no sold-out
 * handling.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.newProuctListBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewGoodsitemAdapter extends BaseQuickAdapter<newProuctListBean.DataListBean, BaseViewHolder> {
    public NewGoodsitemAdapter(@Nullable List<newProuctListBean.DataListBean> data) {
        super(R.layout.item_new_goods, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, newProuctListBean.DataListBean item) {
        RoundedImageView imageView = helper.getView(R.id.ivPic);
        // A null or empty logo loads the bundled app logo instead.
        if (TextUtils.isEmpty(item.getLogo())) {
            GlideUtils.load(mContext, R.mipmap.logo, imageView);
        } else {
            GlideUtils.load(mContext, item.getLogo(), imageView);
        }
        // Sales are joined as text, so a value of 12 is shown as "12人付款".
        helper
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvMoney, item.getOldPrice())
                .setText(R.id.tv_count, item.getSales() + "人付款");
    }
}
