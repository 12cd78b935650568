/*
 * Grid cell adapter for diary images. Every String item is handed to GlideUtils.loadRound and
 * drawn in iv_Pic; IPDetailAdapter1 creates one per post.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.List;

public class IPDetailAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public IPDetailAdapter2(@Nullable List<String> data) {
        super(R.layout.item_content_detail2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_Pic = helper.getView(R.id.iv_Pic);
        GlideUtils.loadRound(mContext, item, iv_Pic);

    }
}
