/*
 * Shows message rows with a title, content and time, and picks one of two bundled icons by the
 * message type.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.messageListBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<messageListBean.DataListBean, BaseViewHolder> {
    public MessageAdapter(@Nullable List<messageListBean.DataListBean> data) {
        super(R.layout.item_ip_evaluate_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, messageListBean.DataListBean item) {
        RoundedImageView imageView = helper.getView(R.id.iv_user);
        TextView textView = helper.getView(R.id.tvTitle);
        // The title colour is set on every bind, so a recycled row never keeps a different colour.
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        // Only the exact string "0" selects pigntaixiaox; any other type, including an empty
        // string, selects dingdanxiaoxi. A null type throws here because equals is called on it.
        if (item.getType().equals("0")){
            GlideUtils.load(mContext,R.drawable.pigntaixiaox,imageView);

        }else {
            GlideUtils.load(mContext,R.drawable.dingdanxiaoxi,imageView);

        }
        helper.setText(R.id.tvTitle,item.getTitle())
                .setText(R.id.tv_context,item.getContent())
                .setText(R.id.time,item.getAdtime());
    }
}
