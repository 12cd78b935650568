/*
 * Renders flash-sale products for the home page: the logo with a bundled fallback, the sale price,
 * and the old price prefixed with "¥" and struck through.
 */
package com.dorrivik.mall.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.IndexBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 首页秒杀商品列表
 */
public class IndexRushAdapter extends BaseQuickAdapter<IndexBean.SeckillProductBean, BaseViewHolder> {


    private int type;

    public IndexRushAdapter(@Nullable List<IndexBean.SeckillProductBean> data) {
        super(R.layout.item_goods_rush_demo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.SeckillProductBean item) {

        RoundedImageView imageView = helper.getView(R.id.ivPic);
        // A null or empty logo shows the bundled R.mipmap.logo instead.
        if (TextUtils.isEmpty(item.getLogo())) {
            GlideUtils.load(mContext, R.mipmap.logo, imageView);
        } else {
            GlideUtils.load(mContext, item.getLogo(), imageView);
        }

        TextView oldprice = helper.getView(R.id.oldprice);
        // Strike-through is added to the paint's flags, keeping others such as anti-aliasing.
        oldprice.getPaint().setFlags(oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        // The sale price is shown as given, while an old price of 99 becomes "¥99". No title is
        // set by this adapter.
        helper.setText(R.id.tvMoney, item.getSeckillPrice())
                .setText(R.id.oldprice, "¥" + item.getOldPrice());


    }
}
