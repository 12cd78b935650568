/*
 * Binds new-product entries from the index data to item_new_goods rows. The image comes from the
 * entry's logo, or the bundled app logo when the logo is empty. A stock of "0" adds a sold-out
 * marker and a half-transparent overlay. Title, old price and sales count are then set as text.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.IndexBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewGoodsAdapter extends BaseQuickAdapter<IndexBean.NewProuctListBean, BaseViewHolder> {
    public NewGoodsAdapter(@Nullable List<IndexBean.NewProuctListBean> data) {
        super(R.layout.item_new_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.NewProuctListBean item) {
        RoundedImageView imageView = helper.getView(R.id.ivPic);
        // TextUtils.isEmpty treats both null and "" as empty, so either one loads the bundled logo
        // instead of an empty URL.
        if (TextUtils.isEmpty(item.getLogo())) {
            GlideUtils.load(mContext, R.mipmap.logo, imageView);
        } else {
            GlideUtils.load(mContext, item.getLogo(), imageView);
        }

        // Stock is compared as a string, so only exactly "0" counts as sold out. Each branch sets
        // both the marker and the background, which resets recycled rows.
        if (item.getStock().equals("0")){
            helper.setVisible(R.id.imshouqing,true);
            helper.setBackgroundColor(R.id.rlAll, mContext.getResources().getColor(R.color.bantransparent));
        }else {
            helper.setVisible(R.id.imshouqing,false);
            helper.setBackgroundColor(R.id.rlAll, mContext.getResources().getColor(R.color.transparent));
        }


        helper
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvMoney, item.getOldPrice())
                .setText(R.id.tv_count, item.getSales() + "人付款");
    }
}
