/*
 * Inner grid adapter for review pictures. Each String item is an image source passed to
 * GlideUtils.loadRound and drawn in the cell's iv_Pic view, giving one cell per list entry.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.List;

public class GoodsDetailEvaluateAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsDetailEvaluateAdapter2(@Nullable List<String> data) {
        super(R.layout.item_goods_evaluate2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_Pic = helper.getView(R.id.iv_Pic);
        GlideUtils.loadRound(mContext, item, iv_Pic);

    }
}
