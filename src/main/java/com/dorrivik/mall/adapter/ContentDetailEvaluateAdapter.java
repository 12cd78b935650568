/*
 * Renders one user comment per row of item_ip_evaluate_user: the avatar is loaded into a rounded
 * image view, then user name, comment text and time are set in one chained call.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.FindCommentModel;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ContentDetailEvaluateAdapter extends BaseQuickAdapter<FindCommentModel.DataListBean, BaseViewHolder> {
    public ContentDetailEvaluateAdapter(@Nullable List<FindCommentModel.DataListBean> data) {
        super(R.layout.item_ip_evaluate_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCommentModel.DataListBean item) {
        RoundedImageView imageView = helper.getView(R.id.iv_user);
        GlideUtils.load(mContext, item.getUserIcon(), imageView);
        // Each setText returns the holder, which lets the three fields be set in a single chain.
        helper.setText(R.id.tvTitle, item.getUserName())
                .setText(R.id.tv_context, item.getContent())
                .setText(R.id.time, item.getAdtime());
    }


}
