/*
 * Binds flash-sale goods to item_team_rush rows. Each row shows the image, title, sale price,
 * progress text, sold count, a struck-through old price and a progress bar computed from sales and
 * stock.
 */
package com.dorrivik.mall.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.GetLimitGoodsListModel;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.List;

public class Rushdapter extends BaseQuickAdapter<GetLimitGoodsListModel.DataListBean, BaseViewHolder> {
    public Rushdapter(@Nullable List<GetLimitGoodsListModel.DataListBean> data) {
        super(R.layout.item_team_rush, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetLimitGoodsListModel.DataListBean item) {

        ImageView imageView = helper.getView(R.id.shop_click);
        GlideUtils.load(mContext,item.getLogo(),imageView);
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.price,item.getSeckillPrice());
        helper.setText(R.id.tv_jindu,item.getProgress());
        helper.setText(R.id.tv_endorsement_task_completion_degree,"已抢秒杀"+item.getSales()+"份");

        TextView old_price = helper.getView(R.id.price2);
        ProgressBar mProgressBar = helper.getView(R.id.pb_endorsement_task_completion_degree);

        // Strike-through is added to the paint's flags, keeping anti-aliasing.
        old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线 加删除线
        old_price.setText(item.getOldPrice());

        // Percentage of stock sold, rounded. For example, 45 sold of 60 gives 0.75 × 100 = 75, and
        // 1 of 150 gives 0.67, which rounds to 1 and is later shown as 2.
        int baifenbi = (int) Math.round(Double.valueOf(item.getSales()) / Double.valueOf(item.getStock()) * 100);

        // The three checks cover every integer, so each bind sets the bar and no recycled value
        // survives.
        if (baifenbi >= 3){
            mProgressBar.setProgress(baifenbi);
        }
        // Values 1 and 2 are bumped to 2 and 3 so small sales still show a visible bar. At 0 the
        // bar is empty, whatever the recycled row had.
        if (baifenbi < 3 && baifenbi > 0){
            mProgressBar.setProgress(1+baifenbi);
        }
        if (baifenbi <= 0){
            mProgressBar.setProgress(0);
        }

    }
}
