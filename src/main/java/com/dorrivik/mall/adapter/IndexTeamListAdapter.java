/*
 * Binds group-buy product rows. For each item, convert loads the rounded logo and shows the group
 * price, the title and the struck-through original price. The base adapter inflates
 * item_team_list_goods for each row and calls convert with that row's holder.
 */
package com.dorrivik.mall.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.pinTuanProductListBean;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.List;

public class IndexTeamListAdapter extends BaseQuickAdapter<pinTuanProductListBean.ProductListBean, BaseViewHolder> {

    private int type;

    public IndexTeamListAdapter(@Nullable List<pinTuanProductListBean.ProductListBean> data) {
        super(R.layout.item_team_list_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, pinTuanProductListBean.ProductListBean item) {
        // Registering here lets a child-click listener set on the adapter receive taps on the team
        // view. It is registered again on every bind.
        helper.addOnClickListener(R.id.team);
        ImageView imageView = helper.getView(R.id.shop_click);
        GlideUtils.loadRound(mContext, item.getLogo(), imageView);
        TextView oldprice = helper.getView(R.id.price2);
        oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Only the old price gets the ¥ prefix; the group price is shown exactly as the model
        // returns it.
        helper.setText(R.id.price, item.getPinTuanPrice())
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.price2, "¥" + item.getOldPrice());
    }
}
