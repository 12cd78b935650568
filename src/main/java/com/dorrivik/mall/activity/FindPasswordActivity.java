/*
 * Resets a password through three calls to the same service endpoint. Tapping tv_code validates
 * the phone locally and asks the server with checkPhone whether the number exists. The response
 * leads either to a verification-code request, which starts a 60-second countdown on the button,
 * or to the registration screen. Tapping btn_login checks phone and code through
 * AppUtils.checkCode and requires both password fields to match. It then sends the phone, the
 * MD5-hashed password and the code with forgotPassword, and opens login on success. The countdown
 * timer is shared between getValidateCode and onDestroy, which cancels it.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selmeria.library.utils.MD5Utils;
import com.selmeria.library.utils.RegexUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.CheckPhoneModel;
import com.dorrivik.mall.model.GetValidateCodeModel;
import com.dorrivik.mall.utils.AppUtils;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseTooBarActivity {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.ed_code)
    EditText mEdCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.ed_password)
    EditText mEdPassword;
    @BindView(R.id.ed_password2)
    EditText mEdPassword2;

    private SPUserUtils config;
    private String title;

    @Override
    public void initView(Bundle savedInstanceState) {

        // Prefills the phone field from stored user preferences and puts the cursor at the end of
        // it.
        config = SPUserUtils.sharedInstance();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Defaults to "" when the extra is absent; title stays null when there are no extras
            // at all.
            title = extras.getString("title", "");
        }
        mPhone.setText(config.getPhone());
        mPhone.setSelection(mPhone.getText().toString().length());


    }


    @OnClick({R.id.tv_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // checkCode's result gates the request, and the passwords are compared only after
                // it passes.
                if (AppUtils.checkCode(mPhone.getText().toString(),
                        mEdCode.getText().toString())) {
                    // Plain string comparison, so two empty passwords also pass this check.
                    if (!mEdPassword2.getText().toString().equals(mEdPassword.getText().toString())) {
                        toast("两次密码不一致");
                        return;
                    }
                    forgotPassword();
                }
                break;
            case R.id.tv_code:
                checkPhone();
                break;
        }
    }

    @Override
    public void initTooBar() {
        setTitleAndBack(R.drawable.fanhuibaise, "找回密码");
        mToolTarTitle.setTextColor(getResources().getColor(R.color.white));
        setTooBarColor(R.color.color_2299FF);
    }

    @Override
    public void initData() {

    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_find_password;
    }

    private void checkPhone() {
        // Emptiness is checked first, then the format with RegexUtil.isPhone; either failure shows
        // a toast and sends nothing.
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            toast("手机号不能为空");
            return;
        }
        if (!RegexUtil.isPhone(mPhone.getText().toString())) {
            toast("手机号格式不正确");
            return;
        }

        //将请求参数放入HashMap
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText().toString());
        params.put("cmd", "checkPhone");
        String json = new Gson().toJson(params);
        OkGo.<CheckPhoneModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<CheckPhoneModel>() {

                    @Override
                    public void onSuccess(Response<CheckPhoneModel> response) {
                        // Only the string "1" leads to a code request; any other value sends the
                        // user to registration.
                        if (response.body().getExistence().equals("1")) {
                            getValidateCode();
                        } else {
                            startBaseActivity(RegistActivity.class);
                        }
                    }
                });


    }

    private void getValidateCode() {
        // The countdown starts before the request is sent, so the button stays locked for the full
        // countdown whatever the request's outcome.
        timer.start();
        //将请求参数放入HashMap
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText().toString());
        params.put("cmd", "getValidateCode");
        String json = new Gson().toJson(params);
        OkGo.<GetValidateCodeModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<GetValidateCodeModel>() {

                    @Override
                    public void onSuccess(Response<GetValidateCodeModel> response) {
                        config.savePreferences();
                    }
                });

    }


    /**
     * Runs 60000 ms in 1000 ms steps. Each tick shows the whole seconds left and keeps tv_code
     * unclickable, so 42500 ms left shows 42. onFinish restores the text and makes it clickable
     * again.
     */
    CountDownTimer timer = new CountDownTimer((60 * 1000), 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mTvCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
            mTvCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            mTvCode.setText("重新获取验证码");
            mTvCode.setClickable(true);
        }
    };


    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates tv_code after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    private void forgotPassword() {

        //将请求参数放入HashMap
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText().toString());
        // The password is hashed with MD5Utils before sending, while the code is sent as typed.
        params.put("password", MD5Utils.encode(mEdPassword.getText().toString()));
        params.put("cmd", "forgotPassword");
        params.put("code", mEdCode.getText().toString());
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {


                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        config.savePreferences();
                        // Shows the server's result note, then opens LoginActivity.
                        toast(response.body().getResultNote());
                        startBaseActivity(LoginActivity.class);

                    }
                });
    }
}
