/*
 * Shows group-buy entries in item_pintuan rows. Each row gets the user's icon and name, plus a
 * CountdownView started with the milliseconds left until the entry's end time. The end time is
 * parsed with a fixed pattern, and every bind restarts the countdown from the current clock.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.ProductDetailModel;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PintuanAdpter extends BaseQuickAdapter<ProductDetailModel.ProductDetailBean.PinTuanListBean, BaseViewHolder> {
    public PintuanAdpter(@Nullable List<ProductDetailModel.ProductDetailBean.PinTuanListBean> data) {
        super(R.layout.item_pintuan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailModel.ProductDetailBean.PinTuanListBean item) {
        RoundedImageView imageView = helper.getView(R.id.ri_icon);
        GlideUtils.load(mContext,item.getIcon(),imageView);
        helper.setText(R.id.tv_title,item.getUsername());
        CountdownView countdownView = helper.getView(R.id.countdownView);
        // now is read before parsing, so the fallback end equals it exactly and the difference
        // comes out as 0.
        Date now=new Date();
        Date end = null;
        // The end time must match "yyyy-MM-dd HH:mm:ss"; for example, an end one hour ahead gives
        // 3600000 ms.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // An end time that does not parse counts as now, so the countdown shows zero.
        try {
            end = sdf.parse(item.getEndtime());
        } catch (ParseException e) {
            end = now;
        }
        Log.i(TAG, "convert: "+(end.getTime() - now.getTime()));
        // Duration in milliseconds from now. A negative value comes from an end time already past.
        countdownView.start(end.getTime() - now.getTime());
    }

}
