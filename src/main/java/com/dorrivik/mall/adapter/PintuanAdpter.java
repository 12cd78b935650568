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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Binds a group-buy entry and starts a countdown to its end time.
 */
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
        Date d1=new Date();
        Date d2 = null;
        Date d = null;
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The reference time is the current hour rounded up, for example 14:25 becomes 15:00:00.
        // The countdown therefore runs short by up to an hour. Hour 23 gives "24:00:00", which the
        // lenient parser rolls into the next day.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        int mHour = c.get(Calendar.HOUR_OF_DAY) + 1; //获取当前小时

        // A parse failure is swallowed, leaving d or d2 null. The subtraction below then throws
        // NullPointerException.
        try {
            d = sdf.parse(item.getEndtime());

            d2 = sdf.parse(mYear + "-" + mMonth + "-" + mDay + " " + mHour + ":00:00");

        } catch (ParseException e) {
        }
        Log.i(TAG, "convert: "+(d.getTime() - d2.getTime()));
        // Duration in milliseconds. A negative value comes from an end time already past.
        countdownView.start((d.getTime() - d2.getTime()));
    }

}
