/*
 * Renders group-buy products for the home page: the logo with a bundled fallback, the title, the
 * group price, and the old price with a "¥" prefix and strike-through.
 */
package com.dorrivik.mall.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.IndexBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class IndexTeamAdapter extends BaseQuickAdapter<IndexBean.PinTuanProductBean, BaseViewHolder> {


    private int type;

    public IndexTeamAdapter(@Nullable List<IndexBean.PinTuanProductBean> data) {
        super(R.layout.item_goods_team_demo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.PinTuanProductBean item) {
        RoundedImageView imageView = helper.getView(R.id.ivPic);
        // Null or empty logo strings fall back to R.mipmap.logo.
        if (TextUtils.isEmpty(item.getLogo())) {
            GlideUtils.load(mContext, R.mipmap.logo, imageView);
        } else {
            GlideUtils.load(mContext, item.getLogo(), imageView);
        }
        TextView oldprice = helper.getView(R.id.oldprice);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());

        // setFlags here makes strike-through the paint's only flag, so any other flag the paint
        // held, such as anti-aliasing, is cleared. IndexRushAdapter instead ORs the flag in.
        oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        // An old price of 59 shows as "¥59" with a line through it, and the group price carries no
        // symbol.
        helper.setText(R.id.tvMoney, item.getPinTuanPrice())
                .setText(R.id.oldprice, "¥" + item.getOldPrice());


    }
}
