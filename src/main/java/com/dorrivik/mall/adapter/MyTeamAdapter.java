/*
 * Binds each team-member record to an item_my_team row. Each row gets an avatar loaded through
 * GlideUtils, a marker view that only type "0" shows, and the member's name, time and commission
 * amount as text.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.myFriendsBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<myFriendsBean.DataListBean, BaseViewHolder> {
    public MyTeamAdapter(@Nullable List<myFriendsBean.DataListBean> data) {
        super(R.layout.item_my_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, myFriendsBean.DataListBean item) {
        RoundedImageView imageView = helper.getView(R.id.iv_user);
        TextView zhishu = helper.getView(R.id.zhishu);
        GlideUtils.loadDefaule(mContext, imageView, item.getIcon(), R.drawable.touxiang_aa);

        // Only the exact string "0" shows the marker. INVISIBLE rather than GONE keeps the
        // marker's space, so rows line up whether or not it appears. Both branches set visibility,
        // so a recycled row never keeps the previous item's state.
        if (item.getType().equals("0")){
            zhishu.setVisibility(View.VISIBLE);
        }else {
            zhishu.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tvTitle, item.getName())
                .setText(R.id.time, item.getAdtime())
                .setText(R.id.order,"产生佣金："+item.getAmount());
    }
}
