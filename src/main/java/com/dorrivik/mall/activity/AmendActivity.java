/*
 * Lets the signed-in user change either the login password (type "1") or the payment password (any
 * other type) after confirming an SMS code sent to the phone stored in SPUserUtils. initData reads
 * the "type" extra and shows the matching pair of password fields. onClick checks the code and the
 * two entries, hashes the new password with MD5 and posts it. Requesting a code starts a 60-second
 * CountDownTimer that locks the code button. Both requests send their parameters as one Gson JSON
 * string in the "json" form field to Api.service, and a successful change closes the screen.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmeria.library.utils.MD5Utils;
import com.dorrivik.mall.R;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.GetValidateCodeModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class AmendActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set once in initData from the Intent extra and read again by onClick and the success
     * callback, so the launching Intent must carry a "type" extra.
     */
    private String type;
    private TextView tv_phone,tv_enter,tv_pass,tv_code;
    private EditText et_code, et_newpassword,et_enterpassword,et_newpassword1,et_enterpassword1;
    /**
     * Preferences holder that supplies the phone for the code request and the uid for the password
     * change.
     */
    private SPUserUtils config = SPUserUtils.sharedInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_amend);
        setTopPrimaryColor(102);
        tv_pass = findViewById(R.id.tv_pass);
        tv_phone = findViewById(R.id.tv_phone);
        tv_enter = findViewById(R.id.tv_enter);
        et_code = findViewById(R.id.et_code);
        et_newpassword = findViewById(R.id.et_newpassword);
        et_enterpassword = findViewById(R.id.et_enterpassword);
        et_newpassword1 = findViewById(R.id.et_newpassword1);
        tv_code = findViewById(R.id.tv_code);
        et_enterpassword1 = findViewById(R.id.et_enterpassword1);
    }

    @Override
    protected void initEvent() {
        tv_enter.setOnClickListener(this);
        tv_code.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Only the exact value "1" selects the login-password layout; every other value, including
        // "0", gets the payment-password layout.
        if (type.equals("1")){
            setTopTitle("修改登录密码");
            tv_pass.setText("新密码");
            et_newpassword1.setVisibility(View.GONE);
            et_enterpassword1.setVisibility(View.GONE);
            et_newpassword.setVisibility(View.VISIBLE);
            et_enterpassword.setVisibility(View.VISIBLE);

        }else {
            setTopTitle("修改支付密码");
            tv_pass.setText("设置支付密码");
            et_newpassword1.setVisibility(View.VISIBLE);
            et_enterpassword1.setVisibility(View.VISIBLE);
            et_newpassword.setVisibility(View.GONE);
            et_enterpassword.setVisibility(View.GONE);
        }
        // The number is shown formatted, while the raw stored value is what the code request
        // sends.
        tv_phone.setText(StringUtils.formatPhoneNo(config.getPhone()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getValidateCode();
                break;
            case R.id.tv_enter:
                // The code is checked first for both types, so an empty code stops before any
                // password field is read.
                if (StringUtils.isEmpty(et_code.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                if (type.equals("1")){
                    if (StringUtils.isEmpty(et_newpassword.getText().toString())) {
                        showToast("请输入新密码");
                        return;
                    }
                    if (StringUtils.isEmpty(et_enterpassword.getText().toString())) {
                        showToast("请确认新密码");
                        return;
                    }
                    // Both entries must match exactly, so any difference in spaces or case fails
                    // with a toast.
                    if (!et_newpassword.getText().toString().equals(et_enterpassword.getText().toString())) {
                        showToast("密码验证失败");
                        return;
                    }
                    // Only the MD5 hash is sent; both types use the same request, told apart by
                    // the type parameter.
                    updateUserPayPassword(MD5Utils.encode(et_newpassword.getText().toString()));
                }else {
                    if (StringUtils.isEmpty(et_newpassword1.getText().toString())) {
                        showToast("请输入密码");
                        return;
                    }
                    if (StringUtils.isEmpty(et_enterpassword1.getText().toString())) {
                        showToast("请确认密码");
                        return;
                    }
                    if (!et_newpassword1.getText().toString().equals(et_enterpassword1.getText().toString())) {
                        showToast("密码验证失败");
                        return;
                    }
                    updateUserPayPassword(MD5Utils.encode(et_newpassword1.getText().toString()));
                }
                break;
        }
    }



    /**
     * 验证码倒计时
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, by integer division: 45300 ms remaining shows 45.
            tv_code.setText("还剩" + millisUntilFinished / 1000 + "秒");
            // Set again on every tick so the button stays locked until onFinish.
            tv_code.setClickable(false);
        }

        @Override
        public void onFinish() {
            tv_code.setText("重新获取验证码");
            tv_code.setClickable(true);
        }
    };

    /**
     * 获取验证码
     */
    private void getValidateCode() {
        // The countdown starts before the request is sent and keeps running whatever the response.
        timer.start();
        Map<String, String> params = new HashMap<>();
        params.put("phone", config.getPhone());
        params.put("cmd", "getValidateCode");
        String json = new Gson().toJson(params);
        OkGo.<GetValidateCodeModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<GetValidateCodeModel>() {


                    @Override
                    public void onSuccess(Response<GetValidateCodeModel> response) {
                        config.setPhone(config.getPhone());
                        config.savePreferences();
                    }

                });
    }

    /**
     * 修改密码
     */
    private void updateUserPayPassword(String newPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "updateUserPayPassword");
        params.put("uid", config.getUid());
        // Forwards the screen's type so the server knows which password the new hash replaces.
        params.put("type", type);
        params.put("newPwd", newPwd);
        // Read when the request is built, so the code present at submit time is the one sent.
        params.put("code", et_code.getText().toString());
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
                        showToast(response.body().getResultNote());
                        // Only type "0" records that a payment password now exists; type "1" and
                        // other values leave the haspwd flag alone.
                        if (type.equals("0")){
                            config.setHaspwd("1");
                            config.savePreferences();
                        }
                        // The screen closes after any successful response, once the server's note
                        // has been shown.
                        finish();
                    }

                });
    }
}
