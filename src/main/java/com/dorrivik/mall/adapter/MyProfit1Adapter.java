/*
 * Shows distributor order rows: the order time, order number, amount paid and distributor
 * discount, each after a fixed label.
 */
package com.dorrivik.mall.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.MyPointsBeans;

import java.util.List;

public class MyProfit1Adapter extends BaseQuickAdapter<MyPointsBeans.WalletDetailBean,BaseViewHolder> {
    public MyProfit1Adapter(@Nullable List<MyPointsBeans.WalletDetailBean> data) {
        super(R.layout.item_my_points1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPointsBeans.WalletDetailBean item) {
        helper.setText(R.id.time,"下单时间：    "+item.getAdtime());
        helper.setText(R.id.title,"订单编号：    "+item.getOrderid());
        TextView tv_money = helper.getView(R.id.money);
        TextView money1 = helper.getView(R.id.money1);
            // Both amounts get a ¥ sign after their label; for example, an amount of 99 reads
            // "实付金额：    ¥99". The values are written as they come, with no formatting or rounding.
            tv_money.setText("实付金额：    ¥"+item.getAmount());
            money1.setText("分销商优惠："+"¥"+item.getFenxiaodikou());

    }
}
