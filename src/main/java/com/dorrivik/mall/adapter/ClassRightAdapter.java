/*
 * Fills the right-hand category grid: each child category gets its name as text and its image
 * loaded into the icon view through GlideUtils.
 */
package com.dorrivik.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.ClassBean;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.List;

public class ClassRightAdapter extends BaseQuickAdapter<ClassBean.DataListBean.ChildrenListBean, BaseViewHolder> {

    public ClassRightAdapter(List<ClassBean.DataListBean.ChildrenListBean> data) {
        super(R.layout.item_classify_group, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassBean.DataListBean.ChildrenListBean item) {
        holder.setText(R.id.tv_goods_share_name, item.getChildCategoryName());
        ImageView iv_goods_share_icon = holder.getView(R.id.iv_goods_share_icon);
        // This two-argument load overload takes the view first, unlike the context-first calls
        // used in the other adapters.
        GlideUtils.load(iv_goods_share_icon, item.getChildCategoryImage());
    }
}
