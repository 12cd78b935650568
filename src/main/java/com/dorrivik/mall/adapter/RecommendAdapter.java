/*
 * Binds flash-sale products to item_new_goods rows, turning on the time bar and the tvTixing
 * button and hiding the cart icon. The start time decides whether the button reads "抢购" (started)
 * or "提醒" (not started yet). Stock decides whether the sold-out marker and overlay appear.
 * getStringToDate turns the start time into epoch milliseconds for that comparison, and taps on
 * tvTixing go to the adapter's child-click listener.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.QGProductBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<QGProductBean.DataListBean, BaseViewHolder> {
    public RecommendAdapter(@Nullable List<QGProductBean.DataListBean> data) {
        super(R.layout.item_new_goods, data);
    }
    @Override
    protected void convert(BaseViewHolder helper,  QGProductBean.DataListBean item) {

        RoundedImageView imageView = helper.getView(R.id.ivPic);
        // These are set on every bind; lltime may be hidden again below once the sale has started.
        helper.setVisible(R.id.lltime, true);
        helper.setVisible(R.id.tvTixing, true);
        helper.setVisible(R.id.im_gouwuche, false);
        helper.addOnClickListener(R.id.tvTixing);


        if (TextUtils.isEmpty(item.getLogo())) {
            GlideUtils.load(mContext, R.mipmap.logo, imageView);
        } else {
            GlideUtils.load(mContext, item.getLogo(), imageView);
        }

        // There are four cases. Sold out and started hides the time bar, sold out and not started
        // keeps it, in stock and started hides it, and in stock and not started shows it. Every
        // sold-out item also gets the marker and the half-transparent background.
        if (item.getStock() <= 0) {//是否显示售罄
            long time = Calendar.getInstance().getTimeInMillis();
            // If the start time does not parse, getStringToDate returns a moment read after time,
            // so this check is false and the item counts as not started.
            if (getStringToDate(item.getStarttime()) < time){
                helper.setText(R.id.tvTixing, "抢购");
                helper.setBackgroundColor(R.id.rlAll, mContext.getResources().getColor(R.color.bantransparent));
                helper.setVisible(R.id.imshouqing, true);
                helper.setVisible(R.id.lltime, false);
            }else {
                helper.setText(R.id.tvTixing, "提醒");
                helper.setBackgroundColor(R.id.rlAll, mContext.getResources().getColor(R.color.bantransparent));
                helper.setVisible(R.id.imshouqing, true);

            }
        } else {
            long time = Calendar.getInstance().getTimeInMillis();
            if (getStringToDate(item.getStarttime()) < time){
                helper.setText(R.id.tvTixing, "抢购");
                helper.setBackgroundColor(R.id.rlAll, mContext.getResources().getColor(R.color.transparent));
                helper.setVisible(R.id.imshouqing, false);
                helper.setVisible(R.id.lltime, false);
            }else {
                helper.setText(R.id.tvTixing, "提醒");
                helper.setBackgroundColor(R.id.rlAll, mContext.getResources().getColor(R.color.transparent));
                helper.setVisible(R.id.imshouqing, false);
                helper.setVisible(R.id.lltime, true);
            }
        }

        // Expects a space between the date and the time; for "yyyy-MM-dd HH:mm:ss" the label shows
        // the "HH:mm:ss" part.
        String[] time =item.getStarttime().split(" ");

            helper.setText(R.id.tvtime,time[1]+" 开始抢购");

        helper
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvMoney, item.getOldPrice())
                .setText(R.id.tv_count, item.getSales() + "人付款");
    }

    /**
     * Parses with the same pattern as the countdown. On ParseException it prints the trace and
     * returns the current time instead.
     */
    public static long getStringToDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
