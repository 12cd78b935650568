/*
 * Lists sales orders, one row per order, each with a nested list of that order's goods. convert
 * fills in the buyer's avatar, name, order id, commission and order time. It then gives the row's
 * inner RecyclerView a new linear layout manager and a new MarketItemItemAdapter fed from
 * item.getItems().
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.zhishuSaleOrderBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MarketItemAdapter extends BaseQuickAdapter<zhishuSaleOrderBean.DataListBean, BaseViewHolder> {
    /**
     * Replaced on every bind, so it only refers to the inner adapter of the row bound most
     * recently.
     */
    private MarketItemItemAdapter marketItemItemAdapter;

    public MarketItemAdapter(@Nullable List<zhishuSaleOrderBean.DataListBean> data) {
        super(R.layout.item_market_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, zhishuSaleOrderBean.DataListBean item) {
        RoundedImageView imageView = helper.getView(R.id.iv_user);
        RecyclerView recycle =helper.getView(R.id.recycle);
        GlideUtils.loadDefaule(mContext,imageView,item.getIcon(),R.drawable.touxiang_aa);
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.order,"订单号："+item.getOrderid())
                .setText(R.id.tv_commission,"提成："+item.getCommission())
                .setText(R.id.tv_adtime,"下单时间："+item.getAdtime());
        LinearLayoutManager manager =new LinearLayoutManager(mContext);
        recycle.setLayoutManager(manager);
        marketItemItemAdapter = new MarketItemItemAdapter(new ArrayList<>());
        // With nested scrolling off, the inner list does not scroll by itself and scroll gestures
        // go to the outer list.
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(marketItemItemAdapter);
        marketItemItemAdapter.setNewData(item.getItems());
        marketItemItemAdapter.notifyDataSetChanged();
    }
}
