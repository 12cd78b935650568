/*
 * Binds tool entries: each entry's name, image and a count badge.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.MyToolsModel;
import com.dorrivik.mall.utils.GlideUtils;
import com.dorrivik.mall.utils.StringUtils;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyToolsModel, BaseViewHolder> {
    public MyOrderAdapter(@Nullable List<MyToolsModel> data) {
        super(R.layout.item_user_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyToolsModel item) {
        helper.setText(R.id.name, item.getName());
        TextView tv_number = helper.getView(R.id.tv_number);
        // The badge is hidden for an empty count or "0" and otherwise shows the raw string, for
        // example "3". Both branches set visibility because recycled rows keep their earlier
        // state. The empty check runs before equals is called.
        if (StringUtils.isEmpty(item.getNumber()) || item.getNumber().equals("0")) {
            tv_number.setVisibility(View.GONE);
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(item.getNumber());
        }
        ImageView img = helper.getView(R.id.chat_se_avatar);
        GlideUtils.load(mContext,item.getImg(),img);
    }
}
