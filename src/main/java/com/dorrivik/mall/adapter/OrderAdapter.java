/*
 * Binds one order to each item_sell row. The first order item supplies the product name, SKU pair
 * and image, while the order itself supplies the price, item count and time. All eight action
 * buttons are hidden first, and the status string then decides the status label and which buttons
 * and action bar appear. Clicks on the registered child views go to BaseQuickAdapter's child-click
 * listener, so the hosting screen handles them.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.OrderListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.DataListBean, BaseViewHolder> {
    private int from;

    public OrderAdapter(@Nullable List<OrderListBean.DataListBean> data) {
        super(R.layout.item_sell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataListBean item) {
        // Six child views are registered for child clicks; tvAction4, tvAction5 and tvAction7 are
        // not registered here.
        helper.addOnClickListener(R.id.tvAction2);
        helper.addOnClickListener(R.id.tvAction1);
        helper.addOnClickListener(R.id.allSize);
        helper.addOnClickListener(R.id.tvAction6);
        helper.addOnClickListener(R.id.tvAction3);
        helper.addOnClickListener(R.id.tvAction8);
        RoundedImageView image1 = helper.getView(R.id.image1);
        // get(0) needs at least one order item. Its name, its two SKU names joined by "-" (for
        // example "Red" and "XL" give "Red-XL") and its image stand for the whole order.
        helper.setText(R.id.name, item.getOrderItem().get(0).getProductName());
        helper.setText(R.id.tv_name, item.getOrderItem().get(0).getProductSkuName1() + "-" + item.getOrderItem().get(0).getProductSkuName2());
        helper.setText(R.id.tv_moeney, "￥" + item.getOrderPrice());
        // The count is the number of order-item entries, not a sum of quantities.
        helper.setText(R.id.tvNum, "共" + item.getOrderItem().size() + "件");
        helper.setText(R.id.tv_time, item.getAdtime());
        // The image is centre-cropped, with the app logo shown while loading and on error.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.logo).placeholder(R.mipmap.logo)).load(item.getOrderItem().get(0).getProductImage()).into(image1);

        //status:
        //订单状态： 0待付款  1拼团中 2已成团  3已失效  4待发货   5待收货  6待评价  7已评价 8已取消  9售后

        TextView tvAction1 = helper.getView(R.id.tvAction1);
        TextView tvAction2 = helper.getView(R.id.tvAction2);
        TextView tvAction3 = helper.getView(R.id.tvAction3);
        TextView tvAction4 = helper.getView(R.id.tvAction4);
        TextView tvAction5 = helper.getView(R.id.tvAction5);
        TextView tvAction6 = helper.getView(R.id.tvAction6);
        TextView tvAction7 = helper.getView(R.id.tvAction7);
        TextView tvAction8 = helper.getView(R.id.tvAction8);
        TextView tv2 = helper.getView(R.id.tv2);//状态
        // All eight buttons are reset to GONE first because rows are recycled; each status then
        // turns on only the buttons it needs.
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.GONE);
        tvAction4.setVisibility(View.GONE);
        tvAction5.setVisibility(View.GONE);
        tvAction6.setVisibility(View.GONE);
        tvAction7.setVisibility(View.GONE);
        tvAction8.setVisibility(View.GONE);
        LinearLayout line = helper.getView(R.id.line);
        // Status is matched as a string. Statuses 3, 4, 7, 8 and 9 only set the label and leave
        // line's visibility as it was. A value outside 0–9 changes neither the label nor line.
        switch (item.getStatus()) {
            case "0":
                tv2.setText("待付款");
                line.setVisibility(View.VISIBLE);
                // The pending-payment state relabels tvAction2 and shows it together with
                // tvAction1.
                tvAction2.setText("去支付");
                tvAction1.setVisibility(View.VISIBLE);
                tvAction2.setVisibility(View.VISIBLE);
                break;
            case "1":
                tv2.setText("拼团中");
                line.setVisibility(View.GONE);
                tvAction1.setVisibility(View.GONE);
                break;
            case "2":
                tv2.setText("已成团");
                line.setVisibility(View.GONE);
                tvAction2.setText("确认收货");
                tvAction2.setVisibility(View.GONE);

                break;
            case "3":
                tv2.setText("已失效");
                break;
            case "4":
                tv2.setText("待发货");
                break;
            case "5":
                tv2.setText("待收货");
                // The awaiting-receipt state shows tvAction6 and tvAction3, while status 6 below
                // shows only tvAction8.
                line.setVisibility(View.VISIBLE);

                tvAction6.setVisibility(View.VISIBLE);
                tvAction3.setVisibility(View.VISIBLE);
                break;
            case "6":
                tv2.setText("待评价");
                line.setVisibility(View.VISIBLE);
                tvAction8.setVisibility(View.VISIBLE);
                break;
            case "7":
                tv2.setText("已评价");
                break;
            case "8":
                tv2.setText("已取消");
                break;
            case "9":
                tv2.setText("售后");
                break;
        }

    }
}
