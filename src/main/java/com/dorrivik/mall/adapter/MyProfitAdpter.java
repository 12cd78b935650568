/*
 * Shows earnings rows in the shared item_my_points layout, with the time, the title and a signed
 * amount in yuan.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.MyPointsBean;

import java.util.List;

//收益明细
public class MyProfitAdpter extends BaseQuickAdapter<MyPointsBean.WalletDetailBean,BaseViewHolder> {
    public MyProfitAdpter(@Nullable List<MyPointsBean.WalletDetailBean> data) {
        super(R.layout.item_my_points, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPointsBean.WalletDetailBean item) {
        helper.setText(R.id.time,item.getAdtime());
        helper.setText(R.id.title,item.getTitle());
        TextView tv_money = helper.getView(R.id.money);
        // Type "1" gets a minus sign and any other value a plus, both followed by 元; for example,
        // amount "12.5" with type "0" shows "+12.5元". The colour is the same either way, and a
        // null type throws on equals.
        if(item.getType().equals("1")){
            tv_money.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
            tv_money.setText("-"+item.getAmount()+"元");
        }else {
            tv_money.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
            tv_money.setText("+"+item.getAmount()+"元");
        }

    }
}
