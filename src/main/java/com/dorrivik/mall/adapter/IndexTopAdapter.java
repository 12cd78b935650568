/*
 * Shows one category cell per item, with its name and image, and uses the app logo when the image
 * is missing.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.IndexBean;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.List;

public class IndexTopAdapter extends BaseQuickAdapter<IndexBean.CategoryListBean, BaseViewHolder> {

    public IndexTopAdapter(@Nullable List<IndexBean.CategoryListBean> data) {
        super(R.layout.item_index_top_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.CategoryListBean item) {

        helper.setText(R.id.name, item.getCategoryName());
        ImageView img = helper.getView(R.id.chat_se_avatar);

        // TextUtils.isEmpty is true for null as well as for an empty string, so both cases fall
        // back to the bundled logo instead of the image URL.
        if (TextUtils.isEmpty(item.getCategoryImage())) {
            GlideUtils.load(mContext, R.mipmap.logo, img);
        } else {
            GlideUtils.load(mContext, item.getCategoryImage(), img);
        }

    }
}
