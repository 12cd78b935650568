/*
 * Shows the progress of a refund for one order item. The "bean" extra fills the product row and
 * the "orderid" extra fills the order number field. A refundDetail request, keyed by the bean's
 * item id, fills the amount, reason, note, start and refund times. The request also returns a
 * status string that colors a two-segment progress bar and sets the final step's icon and
 * background. All of this runs from initEvent; initData is left empty.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.Detailsrefoundbean;
import com.dorrivik.mall.model.OrderDetailModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 退款详情
 */
public class TuikuanxiangqingActivity extends BaseActivity {

    /**
     * Fetched when the field is initialised. It only supplies the uid for the request.
     */
    private SPUserUtils config = SPUserUtils.sharedInstance();
    private OrderDetailModel.OrderDetailBean.OrderItemBean bean;
    private String orderid;
    private String itemid;

    private TextView tv_bianhao;
    private TextView tv_moeney;
    private TextView tv_cause;
    private TextView tv_remark;
    private TextView tv_start;
    private TextView tv_tuikuan;
    /**
     * view1 and view2 are the progress segments recolored from the response status. tv_1 and im_3
     * change only when the status is something other than "0".
     */
    private View view1;
    private View view2;
    private RoundedImageView ivPic;
    private TextView rcvService;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvNum;
    private TextView tv_1;
    private ImageView im_3;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_tuikuanxiangqing);
        setTopTitle("退款详情");
        setTopPrimaryColor(102);

        tv_bianhao = findViewById(R.id.tv_bianhao);
        tv_moeney = findViewById(R.id.tv_moeney);
        tv_cause = findViewById(R.id.tv_cause);
        tv_remark = findViewById(R.id.tv_remark);
        tv_start = findViewById(R.id.tv_start);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);

        ivPic = findViewById(R.id.ivPic);
        rcvService = findViewById(R.id.rcvService);
        tvName = findViewById(R.id.tvName);
        tvPrice = findViewById(R.id.tvPrice);
        tvNum = findViewById(R.id.tvNum);
        tv_1 = findViewById(R.id.tv_1);
        im_3 = findViewById(R.id.im_3);
        tv_tuikuan = findViewById(R.id.tv_tuikuan);
    }

    @Override
    protected void initEvent() {
        // The extras are read here rather than in initData, and the request starts before the
        // product row is filled. The bean must be present because its item id keys the query.
        bean = (OrderDetailModel.OrderDetailBean.OrderItemBean) getIntent().getSerializableExtra("bean");
        orderid = getIntent().getStringExtra("orderid");
        itemid = getIntent().getStringExtra("ItemId");
        // Queries by the bean's item id; the "ItemId" extra is stored but never used for the
        // request.
        refundDetail(bean.getItemId());
        tv_bianhao.setText(orderid);
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo))
                .load(bean.getProductImage()).into(ivPic);

        tvName.setText(bean.getProductName());
        rcvService.setText(bean.getProductSkuName1() + "-" + bean.getProductSkuName2());
        tvPrice.setText(bean.getProductPrice());
        tvNum.setText(String.valueOf(bean.getProductCount()));
    }

    @Override
    protected void initData() {
    }


    /**
     * 退款详情
     */
    private void refundDetail(String itemid) {
        // Same request format as the refund submission: the map is serialized by Gson and posted
        // as the single form field "json".
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "refundDetail");
        params.put("uid", config.getUid());
        params.put("itemid", itemid);
        String json = new Gson().toJson(params);
        OkGo.<Detailsrefoundbean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<Detailsrefoundbean>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<Detailsrefoundbean> response) {

                        // The amount shown is the product price from the response's order detail,
                        // prefixed with the yuan sign. For example, "99.00" becomes "¥99.00".
                        tv_moeney.setText("¥" + response.body().getOrderDetail().getProductPrice());
                        tv_cause.setText(response.body().getOrderDetail().getReason());
                        // When StringUtil reports the remark empty, the fixed placeholder text
                        // "暂无说明" is shown instead.
                        if (StringUtil.isEmpty(response.body().getOrderDetail().getRemark())) {
                            tv_remark.setText("暂无说明");
                        } else {
                            tv_remark.setText(response.body().getOrderDetail().getRemark());
                        }
                        tv_start.setText(response.body().getOrderDetail().getAdtime());
                        tv_tuikuan.setText(response.body().getOrderDetail().getRefundtime());
                        // Status is compared as a string. "0" colors only the first segment and
                        // leaves the second white, and it does not touch tv_1 or im_3, so they
                        // keep their layout defaults.
                        if (response.body().getOrderDetail().getStatus().equals("0")) {
                            view1.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                            view2.setBackgroundColor(getResources().getColor(R.color.white));
                        } else if (response.body().getOrderDetail().getStatus().equals("1")) {
                            // Status "1" colors both segments, sets the gouxuan icon and gives
                            // tv_1 the biankuang2 border.
                            view1.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                            view2.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                            im_3.setImageResource(R.drawable.gouxuan);
                            tv_1.setBackground(getResources().getDrawable(R.drawable.biankuang2));
                        } else {
                            // Any other status also colors both segments and sets the border, but
                            // uses the gouxuanmoren icon. The icon is the only difference from
                            // status "1".
                            view1.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                            view2.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                            im_3.setImageResource(R.drawable.gouxuanmoren);
                            tv_1.setBackground(getResources().getDrawable(R.drawable.biankuang2));
                        }

                    }
                });


    }
}
