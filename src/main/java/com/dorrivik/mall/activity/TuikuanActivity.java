/*
 * Lets the user ask for a refund on one order item. The item arrives as the Serializable "bean"
 * Intent extra and fills the picture, name, SKU pair, price and count. The order number arrives as
 * the "orderid" extra. The user picks a reason from a fixed spinner list and may type a note.
 * Pressing submit sends a refundOrder command built from those values, the stored uid and the
 * item's own price. When the server replies with success, its result note is shown and
 * MainActivity is started.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.OrderDetailModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请退款
 */
public class TuikuanActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BarterActivity";
    private SPUserUtils config;
    /**
     * Order number from the "orderid" extra, passed unchanged into the refund request.
     */
    private String orderid;
    /**
     * Item chosen on the previous screen. It supplies the display fields here and the itemid and
     * amount sent with the refund.
     */
    private OrderDetailModel.OrderDetailBean.OrderItemBean bean;

    private RoundedImageView ivPic;
    private TextView rcvService;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvNum;
    private TextView tv_tijiao;
    private EditText et_shuoming;
    private Spinner spinner;
    /**
     * Label of the reason last reported by the spinner listener. It is sent as the "reason" field.
     */
    private String spinner_string;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_tuikuan);
        setTopPrimaryColor(102);
        setTopTitle("申请退款");
        config = SPUserUtils.sharedInstance();
        ivPic = findViewById(R.id.ivPic);
        rcvService = findViewById(R.id.rcvService);
        tvName = findViewById(R.id.tvName);
        tvPrice = findViewById(R.id.tvPrice);
        tvNum = findViewById(R.id.tvNum);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        spinner = findViewById(R.id.spinner);
        et_shuoming = findViewById(R.id.et_shuoming);
    }

    @Override
    protected void initEvent() {
        tv_tijiao.setOnClickListener(this);

        // The adapter and the selection listener both use this one array, so a spinner position
        // always indexes the same label that is displayed.
        final String[] items = {"缺少件", "质量问题", "发错货", "商品损坏", "其他"};
        // Application of the Array to the Spinner
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, items);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Maps the position straight back to its label. For example, position 1 gives
                // "质量问题" and position 4 gives "其他".
                spinner_string = items[position];


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });
    }

    @Override
    protected void initData() {
        // The caller must put both extras. Every bean getter below runs on this object, so a
        // missing "bean" stops the screen here.
        bean = (OrderDetailModel.OrderDetailBean.OrderItemBean) getIntent().getSerializableExtra("bean");
        orderid = getIntent().getStringExtra("orderid");

        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo))
                .load(bean.getProductImage()).into(ivPic);

        tvName.setText(bean.getProductName());
        // The SKU is shown as the two SKU names joined by a dash, for example "Red" and "XL"
        // become "Red-XL".
        rcvService.setText(bean.getProductSkuName1() + "-" + bean.getProductSkuName2());
        tvPrice.setText(bean.getProductPrice());
        tvNum.setText(String.valueOf(bean.getProductCount()));

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_tijiao:
                // The refund amount is the item's product price taken from the bean, not a value
                // the user enters. The tracking code and the images are sent empty, and only the
                // reason and the note come from the form.
                refundOrder(orderid, bean.getItemId(), spinner_string, bean.getProductPrice(), "", et_shuoming.getText().toString(), "");
                break;
        }
    }

    //申请退款
    private void refundOrder(String orderid, String itemid, String reason, String amount
            , String emsCode, String remark, String images) {
        // Every field goes into one string map. Gson turns the map into a JSON object, which is
        // posted as the single form field "json" to Api.service. The "type" field is fixed to "0".
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "refundOrder");
        params.put("uid", config.getUid());
        params.put("orderid", orderid);
        params.put("itemid", itemid);
        params.put("reason", reason);
        params.put("amount", amount);
        params.put("emsCode", emsCode);
        params.put("remark", remark);
        params.put("images", images);
        params.put("type", "0");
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
                        // The server's result note is shown as a toast, and then MainActivity is
                        // launched. This activity does not call finish here.
                        showToast(response.body().getResultNote());
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                });
    }
}
