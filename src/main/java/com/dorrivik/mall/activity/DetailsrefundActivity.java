/*
 * Shows the exchange details for one order item and lets the user confirm receipt of the
 * replacement. initData reads the item bean, order id and item id from the launching Intent and
 * fills the product card from the bean. It also sends a changeDetail request for the bean's item
 * id. That response fills the amount, reason, remark and time, and its status picks how the
 * progress steps are drawn and whether the logistics row shows. The response also stores the
 * tracking values that the logistics button forwards. Confirming receipt goes through a dialog,
 * then a finishOrder request, and closes the screen on success.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.dialog.SafeExitDialog;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.Detailsrefoundbean;
import com.dorrivik.mall.model.OrderDetailModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen setup is split across the BaseActivity hooks initView, initEvent and initData, so views
 * are bound before listeners or data use them.
 */
public class DetailsrefundActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_bianhao;
    private TextView tv_moeney;
    private TextView tv_cause;
    private TextView tv_remark;
    private TextView tv_start;
    /**
     * Comes from the "bean" extra; it supplies the item id for changeDetail and every field of the
     * product card.
     */
    private OrderDetailModel.OrderDetailBean.OrderItemBean bean;
    /**
     * 订单编号
     */
    private String orderid;
    /**
     * itemId
     */
    private String ItemId;
    /**
     * Connector views of the progress indicator, recoloured in changeDetail according to the
     * returned status.
     */
    private View view1, view2;
    private TextView tv_1;
    private ImageView im_3;
    private RoundedImageView ivPic;
    private TextView rcvService;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvNum;
    private LinearLayout ll_chakan;
    private TextView chakanwuliu;
    private TextView querenshouhuo;
    private SPUserUtils config = SPUserUtils.sharedInstance();
    /**
     * Filled only in the changeDetail success callback, so they stay null if the logistics button
     * is tapped before the response arrives.
     */
    private String emsno,emscode,emsname;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_detailsrefund);
        setTopTitle("换货详情");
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
        ll_chakan = findViewById(R.id.ll_chakan);
        chakanwuliu = findViewById(R.id.chakanwuliu);
        querenshouhuo = findViewById(R.id.querenshouhuo);
    }

    @Override
    protected void initEvent() {
        chakanwuliu.setOnClickListener(this);
        querenshouhuo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The "bean" extra must be present, because its item id and product fields are read
        // straight away below.
        bean = (OrderDetailModel.OrderDetailBean.OrderItemBean) getIntent().getSerializableExtra("bean");
        orderid = getIntent().getStringExtra("orderid");
        ItemId = getIntent().getStringExtra("ItemId");
        // The request is asynchronous, so the product card below is filled before the detail
        // fields arrive.
        changeDetail(bean.getItemId());
        tv_bianhao.setText(orderid);
        // The logo serves as both placeholder and error image, so the card never shows an empty
        // frame.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).load(bean.getProductImage()).into(ivPic);
        tvName.setText(bean.getProductName());
        // Joins the two SKU names with a hyphen; for example "Red" and "XL" show as "Red-XL".
        rcvService.setText(bean.getProductSkuName1() + "-" + bean.getProductSkuName2());
        tvPrice.setText(bean.getProductPrice());
        // Converted to text because TextView.setText(int) would treat the count as a string
        // resource id.
        tvNum.setText(String.valueOf(bean.getProductCount()));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.chakanwuliu:
                intent = new Intent(mContext, LookExpressActivity.class);
                intent.putExtra("emsno", emsno);
                intent.putExtra("emscode", emscode);
                // The name field is sent under the key "expCode", not a name key, so the receiving
                // screen must read that key.
                intent.putExtra("expCode", emsname);
                startActivity(intent);
                break;
            case R.id.querenshouhuo:
                SafeExitDialog dialog = new SafeExitDialog("确定收货？");
                dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                    @Override
                    public void onItemClick() {
                        // Runs only after the dialog's item click; it sends the "ItemId" extra,
                        // not the bean's item id, with type "1".
                        finishOrder("1", orderid, ItemId);
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 换货详情
     *
     * @param itemid
     */
    private void changeDetail(String itemid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "changeDetail");
        params.put("uid", config.getUid());
        params.put("itemid", itemid);
        String json = new Gson().toJson(params);
        // Tagged with the activity so the pending request can be cancelled by that tag.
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
                        // Kept in fields for the later logistics click rather than read from the
                        // response again.
                        emsno = response.body().getOrderDetail().getEmsno();
                        emscode = response.body().getOrderDetail().getEmscode();
                        emsname = response.body().getOrderDetail().getEmsname();
                        tv_moeney.setText("¥"+response.body().getOrderDetail().getProductPrice());
                        tv_cause.setText(response.body().getOrderDetail().getReason());
                        // An empty remark is replaced by fixed placeholder text so the field is
                        // never blank.
                        if (StringUtil.isEmpty(response.body().getOrderDetail().getRemark())){
                            tv_remark.setText("暂无说明");
                        }else {
                            tv_remark.setText(response.body().getOrderDetail().getRemark());
                        }

                        tv_start.setText(response.body().getOrderDetail().getAdtime());
                        // Status "0" leaves the steps uncoloured and hides logistics. "1" colours
                        // both connectors, borders tv_1 and shows logistics. Any other value also
                        // ticks im_3 and hides logistics again.
                        if (response.body().getOrderDetail().getStatus().equals("0")){
                            view2.setBackgroundColor(getResources().getColor(R.color.white));
                            ll_chakan.setVisibility(View.GONE);
                        }else if (response.body().getOrderDetail().getStatus().equals("1")){
                            view1.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                            view2.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                            tv_1.setBackground(getResources().getDrawable(R.drawable.biankuang2));
                            ll_chakan.setVisibility(View.VISIBLE);
                        }else {
                            view1.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                            view2.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                            im_3.setImageResource(R.drawable.gouxuan);
                            tv_1.setBackground(getResources().getDrawable(R.drawable.biankuang2));
                            ll_chakan.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * 确认收货
     *
     * @param type
     * @param orderid
     * @param itemid
     */
    private void finishOrder(String type, String orderid, String itemid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "finishOrder");
        params.put("uid", config.getUid());
        params.put("type", type);
        params.put("orderid", orderid);
        params.put("itemid", itemid);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // Shows the server's result note and closes the screen whenever the
                        // success callback fires.
                        showToast(response.body().getResultNote());
                        finish();
                    }
                });
    }


}
