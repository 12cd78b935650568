/*
 * Binds one product of an order detail: its image, price, name, SKU names and count. It then uses
 * the order-level status, and for status "9" the item's own status, to decide whether the
 * after-sale button shows and what it says. Taps on that button reach the host through the
 * child-click listener registered at the start of convert.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.OrderDetailModel;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyOrdergoodsDetailsAdapter extends BaseQuickAdapter<OrderDetailModel.OrderDetailBean.OrderItemBean, BaseViewHolder> {

    public MyOrdergoodsDetailsAdapter(@Nullable List<OrderDetailModel.OrderDetailBean.OrderItemBean> data) {
        super(R.layout.item_order_details_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailModel.OrderDetailBean.OrderItemBean item) {
        helper.addOnClickListener(R.id.tv_shouhou);

        RoundedImageView img = helper.getView(R.id.ivPic);

        TextView tv_shouhou = helper.getView(R.id.tv_shouhou);

        GlideUtils.load(mContext, item.getProductImage(), img);

        // The SKU names are joined by a hyphen, and the count goes through String.valueOf before
        // it is set as text.
        helper.setText(R.id.tvPrice, item.getProductPrice())
                .setText(R.id.tvName, item.getProductName())
                .setText(R.id.rcvService, item.getProductSkuName1() + "-" + item.getProductSkuName2())
                .setText(R.id.tvNum, String.valueOf(item.getProductCount()));
        // A Java switch on a String throws NullPointerException for null, so status_all must be
        // set.
        String status_all = item.getStatus_all();
        switch (status_all) {
            // Statuses "0" through "3" hide the button.
            case "0":
                tv_shouhou.setVisibility(View.GONE);
                break;
            case "1":
                tv_shouhou.setVisibility(View.GONE);
                break;
            // For "9" the item's status decides: "0" to "2" show refund details, "3" to "5" show
            // exchange details, and an empty string offers an after-sale request. For example,
            // status_all "9" with status "4" shows "换货详情". Any other item status leaves the button
            // as it was, and a null status throws.
            case "9":
                switch (item.getStatus()) {
                    case "0":
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("退款详情");
                        break;
                    case "1":
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("退款详情");
                        break;
                    case "2":
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("退款详情");
                        break;
                    case "3":
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("换货详情");
                        break;
                    case "4":
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("换货详情");
                        break;
                    case "5":
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("换货详情");
                        break;
                    case "":
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("申请售后");
                        break;
                }
                break;
            // "4" offers a refund request; "5" and "6" offer an after-sale request.
            case "4":
                tv_shouhou.setVisibility(View.VISIBLE);
                tv_shouhou.setText("申请退款");
                break;
            case "5":
                tv_shouhou.setVisibility(View.VISIBLE);
                tv_shouhou.setText("申请售后");
                break;
            case "2":
                tv_shouhou.setVisibility(View.GONE);
                break;
            case "3":
                tv_shouhou.setVisibility(View.GONE);
                break;
            // Statuses "7" and "8" offer no after-sale action. Any status not listed changes
            // nothing, so a recycled view keeps its earlier visibility and text.
            case "7":
                tv_shouhou.setVisibility(View.GONE);
                break;
            case "8":
                tv_shouhou.setVisibility(View.GONE);
                break;
            case "6":
                tv_shouhou.setVisibility(View.VISIBLE);
                tv_shouhou.setText("申请售后");
                break;
        }


    }
}
