/*
 * Fills share-target tiles, where each GoodsShareModel supplies a name shown as text and a
 * drawable resource id set as the icon.
 */
package com.dorrivik.mall.adapter;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.GoodsShareModel;

import java.util.List;

public class GoodsShareAdapter extends BaseQuickAdapter<GoodsShareModel, BaseViewHolder> {
    public GoodsShareAdapter(@Nullable List<GoodsShareModel> data) {
        super(R.layout.item_goods_share2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsShareModel item) {
        try {
            // Appending "" turns a null name into the text "null" instead of failing.
            helper.setText(R.id.tv_goods_share_name, item.getName() + "");
            ImageView imageView = helper.getView(R.id.iv_goods_share_icon);
            imageView.setImageDrawable(mContext.getResources().getDrawable(item.getIcon()));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
