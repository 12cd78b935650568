/*
 * Shows the user's coupons: a state label taken from the coupon type, the amount, the spend
 * threshold, a combined description and the validity period in days.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.myCouponListBean;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<myCouponListBean.DataListBean, BaseViewHolder> {
    private CouponAdapter.onItemClickListener onItemClickListener;

    public MyCouponAdapter(@Nullable List<myCouponListBean.DataListBean> data) {
        super(R.layout.item_user_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, myCouponListBean.DataListBean item) {
        TextView tv_state = helper.getView(R.id.tv_state);
        // The state label is made visible on every bind, so it shows regardless of the layout's
        // default.
        tv_state.setVisibility(View.VISIBLE);
        // "0" reads as unused, "1" as used, and every other value as expired; a null type throws
        // on equals.
        if (item.getType().equals("0")){
            tv_state.setText("待使用");
        }else if (item.getType().equals("1")){
            tv_state.setText("已使用");
        }else {
            tv_state.setText("已过期");
        }
        helper.setText(R.id.tV_fuhao,"¥ ");
        helper.setText(R.id.money,item.getCouponAmount());
        helper.setText(R.id.price,"满"+item.getCouponPrice()+"元可用");
        // With a price of 100 and an amount of 10, this reads "满100减10元代金券": spend 100, get 10
        // off.
        helper.setText(R.id.tv_type,"满"+item.getCouponPrice()+"减"+item.getCouponAmount()+"元代金券");
        helper.setText(R.id.tv_time,"领取"+item.getDaytime()+"天内有效");
    }

    public void setOnItemClickListener(CouponAdapter.onItemClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View view, int pos, int type);
    }
}
