/*
 * Collects a name, phone and address for a distributor application and submits them once the user
 * has ticked the agreement toggle. initData prefills the phone from SPUserUtils, and onClick
 * checks each field in turn before calling addRetail. A successful response supplies an order id
 * and amount, which are handed to PaymentMethodActivity so the application can be paid for.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.addRetailBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ApplydistributionActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_shenqing,tv_shenqingxieyi;
    private ImageView im_tongyi;
    /**
     * Agreement state: false until the user taps im_tongyi, flipped on each tap, and required by
     * the submit branch.
     */
    private boolean tongyi=false;
    private EditText et_name, et_phone, et_site;
    private SPUserUtils config;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applydistribution);
        setTopTitle("分销商");
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(102);
        tv_shenqing = findViewById(R.id.tv_shenqing);
        im_tongyi = findViewById(R.id.im_tongyi);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_site = findViewById(R.id.et_site);
        tv_shenqingxieyi = findViewById(R.id.tv_shenqingxieyi);
    }

    @Override
    protected void initEvent() {
        tv_shenqing.setOnClickListener(this);
        im_tongyi.setOnClickListener(this);
        tv_shenqingxieyi.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Prefilled but still editable, so the submitted phone may differ from the stored one.
        et_phone.setText(config.getPhone());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shenqing:
                // Checks run in the order name, phone, address, agreement; the first failure shows
                // its toast and stops.
                if (StringUtils.isEmpty(et_name.getText().toString())) {
                    showToast("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(et_site.getText().toString())) {
                    showToast("请输入地址");
                    return;
                }
                if (!tongyi){
                    showToast("请仔细阅读并同意《分销商申请协议》");
                    return;
                }
                addRetail(et_phone.getText().toString(),et_name.getText().toString(),et_site.getText().toString());
                break;
            case R.id.im_tongyi:
                // Each tap flips the flag and swaps the icon, so the image always reflects tongyi.
                if (!tongyi) {
                    tongyi = true;
                    im_tongyi.setImageResource(R.drawable.wancheng);
                } else {
                    tongyi = false;
                    im_tongyi.setImageResource(R.drawable.wanchengmoren);
                }
                break;
            case R.id.tv_shenqingxieyi:
                // Opens the agreement text in WebActivity; viewing it does not set tongyi.
                WebActivity.actionStart(mContext,"分销商申请协议", "http://203.0.113.10/mall/display/registRule?id=3");
                break;
        }
    }

    /**
     * Posts the addRetail command with the form values and the stored uid as one JSON string.
     */
    private void addRetail(String phone, String name, String address) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addRetail");
        params.put("phone", phone);
        params.put("name", name);
        params.put("address", address);
        // The uid comes from the stored session, not from the form.
        params.put("uid", config.getUid());
        String json = new Gson().toJson(params);
        OkGo.<addRetailBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<addRetailBean>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<addRetailBean> response) {
                        // The application becomes a payable order: its id and amount from the
                        // response are passed on with "fenxiao" set to "0". This screen stays open
                        // underneath.
                        Intent intent = new Intent(mContext,PaymentMethodActivity.class);
                        intent.putExtra("orderId",response.body().getOrderid());
                        intent.putExtra("money",response.body().getAmount());
                        intent.putExtra("fenxiao","0");
                        startActivity(intent);
                    }

                });
    }
}
