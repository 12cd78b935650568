/*
 * Lists distributor applications: each row shows the applicant's avatar, name, labelled
 * application time and commission in yuan.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.fenxiaoAuditBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MarketAdapter extends BaseQuickAdapter<fenxiaoAuditBean.DataListBean, BaseViewHolder> {
    public MarketAdapter(@Nullable List<fenxiaoAuditBean.DataListBean> data) {
        super(R.layout.item_market, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, fenxiaoAuditBean.DataListBean item) {
        RoundedImageView imageView = helper.getView(R.id.iv_user);
        // loadDefaule takes the view before the URL, unlike load, and receives touxiang_aa as a
        // drawable alongside the icon.
        GlideUtils.loadDefaule(mContext,imageView,item.getIcon(),R.drawable.touxiang_aa);
        // For example, a commission of 12 shows as "12元".
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.time,"申请时间："+item.getAdtime())
                .setText(R.id.tv_ticheng,item.getCommission()+"元");
    }
}
