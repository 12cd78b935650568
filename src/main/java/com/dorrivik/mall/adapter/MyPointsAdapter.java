/*
 * Shows points history rows with the time, the title and a signed points value.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.ProfitListModel;

import java.util.List;

public class MyPointsAdapter extends BaseQuickAdapter<ProfitListModel.IntegralDetailBean,BaseViewHolder> {
    public MyPointsAdapter(@Nullable List<ProfitListModel.IntegralDetailBean> data) {
        super(R.layout.item_my_points, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitListModel.IntegralDetailBean item) {
        helper.setText(R.id.time,item.getAdtime());
        helper.setText(R.id.title,item.getTitle());
        TextView tv_money = helper.getView(R.id.money);
        // Type "1" gets a minus sign and any other type a plus. For example, integral "50" with
        // type "1" shows "-50". Both branches use the same colour, so only the sign tells them
        // apart, and a null type throws on equals.
        if(item.getType().equals("1")){
            tv_money.setTextColor(ContextCompat.getColor(mContext,R.color.color_19C0A2));
            tv_money.setText("-"+item.getIntegral());
        }else {
            tv_money.setTextColor(ContextCompat.getColor(mContext,R.color.color_19C0A2));
            tv_money.setText("+"+item.getIntegral());
        }

    }
}
