/*
 * Binds one purchased item inside an order row: its image, title, the two SKU names, price and
 * quantity.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.zhishuSaleOrderBean;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.List;

public class MarketItemItemAdapter extends BaseQuickAdapter<zhishuSaleOrderBean.DataListBean.ItemsBean, BaseViewHolder> {
    public MarketItemItemAdapter(@Nullable List<zhishuSaleOrderBean.DataListBean.ItemsBean> data) {
        super(R.layout.item_market_item_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, zhishuSaleOrderBean.DataListBean.ItemsBean item) {
        ImageView imageView = helper.getView(R.id.im_icon);
        GlideUtils.loadDefaule(mContext,imageView,item.getLogo(),R.drawable.touxiang_aa);
        // The SKU names are joined by a comma, so "Red" and "XL" become "Red,XL", and a null name
        // is concatenated as the text "null". The price gets a ¥ prefix and the count a quantity
        // label.
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_title1,item.getSkuname1()+","+item.getSkuname2())
                .setText(R.id.tv_price,"¥"+item.getPrice())
                .setText(R.id.tv_count,"数量:"+item.getCount());
    }
}
