/*
 * Lists products offered for distribution using the shared new-goods item layout. The cart icon is
 * hidden, and the logo, title, price and sales count are filled in.
 */
package com.dorrivik.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.retailProuctListBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

//商品分销列表
public class DistributorgoodAdapter extends BaseQuickAdapter<retailProuctListBean.DataListBean, BaseViewHolder> {
    public DistributorgoodAdapter(List<retailProuctListBean.DataListBean> data) {
        super(R.layout.item_new_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, retailProuctListBean.DataListBean item) {

        RoundedImageView imageView = holder.getView(R.id.ivPic);
        ImageView im_gouwuche = holder.getView(R.id.im_gouwuche);
        // The shared layout's cart icon is hidden in every row of this list.
        im_gouwuche.setVisibility(View.GONE);
        // A null or empty logo falls back to the bundled R.mipmap.logo image.
        if (TextUtils.isEmpty(item.getLogo())) {
            GlideUtils.load(mContext, R.mipmap.logo, imageView);
        } else {
            GlideUtils.load(mContext, item.getLogo(), imageView);
        }
        // tvMoney shows the old price, and a sales value of 25 yields "25人付款".
        holder.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvMoney, item.getOldPrice())
                .setText(R.id.tv_count, item.getSales() + "人付款");


    }


}
