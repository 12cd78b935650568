/*
 * Shows a user's coupons, with each row's text assembled from the coupon amount, the spending
 * threshold and the validity in days.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.couponListBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<couponListBean.DataListBean, BaseViewHolder> {
    public CouponAdapter(@Nullable List<couponListBean.DataListBean> data) {
        super(R.layout.item_user_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, couponListBean.DataListBean item) {
        helper.setText(R.id.money, item.getCouponAmount());
        helper.setText(R.id.tV_fuhao, "¥ ");
        // For couponPrice 100 and couponAmount 10 this shows "满100元可用" and the type line
        // "满100减10元代金券". A daytime of 7 gives "领取7天内有效".
        helper.setText(R.id.price, "满" + item.getCouponPrice() + "元可用");
        helper.setText(R.id.tv_type, "满" + item.getCouponPrice() + "减" + item.getCouponAmount() + "元代金券");
        helper.setText(R.id.tv_time, "领取" + item.getDaytime() + "天内有效");
    }

    /**
     * Holds the listener passed to the overload below, which takes this class's own three-argument
     * interface rather than the base adapter's listener type.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(final onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        /**
         * @param view     itemView
         * @param position 条目位置
         */
        void onItemClick(View view, int i, int position);
    }
}
