/*
 * Collects a phone number, verification code, password twice, user name and an agreement checkbox
 * to attach a phone account to the login named by the openId and loginType intent extras. Tapping
 * the code label first asks the service whether the phone exists; only when it does not does it
 * request a verification code and start a 60-second countdown that locks the label. The submit
 * button checks the fields in a fixed order, asks AppUtils.checkCode, and then posts bindPhone.
 * Success stores the phone and uid in the shared SPUserUtils preferences and opens MainActivity.
 * Every request posts a Gson-serialised map as the json parameter to Api.service.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmeria.library.utils.MD5Utils;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.CheckPhoneModel;
import com.dorrivik.mall.model.GetValidateCodeModel;
import com.dorrivik.mall.model.ServiceContentModel;
import com.dorrivik.mall.model.bindPhoneBean;
import com.dorrivik.mall.utils.AppUtils;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class BindingActivity extends BaseActivity implements View.OnClickListener {

    EditText mPhone;
    EditText mEdCode;
    TextView mTvCode;
    EditText email;
    EditText mEdPasswordSecond;
    EditText mInvitationCode;
    CheckBox mCheckBox;
    Button btnLogin;
    TextView tvXieyi;

    /**
     * Read from the launching intent in initData and sent unchanged with openId in the bindPhone
     * request, so a launch without these extras leaves them null.
     */
    private String loginType;
    private String openId;
    /**
     * Shared preference store: it keeps the phone after a code request, and the phone plus uid
     * after binding; it also supplies the push id sent as token.
     */
    private SPUserUtils config = SPUserUtils.sharedInstance();
    EditText edPassword;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_regist);
        setTopTitle("绑定手机号");
        setTopPrimaryColor(102);

        mPhone = findViewById(R.id.phone);
        mEdCode = findViewById(R.id.ed_code);
        mTvCode = findViewById(R.id.tv_code);
        email = findViewById(R.id.ed_username);
        mEdPasswordSecond = findViewById(R.id.ed_password_second);
        mInvitationCode = findViewById(R.id.invitation_code);
        mCheckBox = findViewById(R.id.check_box);
        edPassword = findViewById(R.id.ed_password);
        tvXieyi = findViewById(R.id.tv_xieyi);
        btnLogin = findViewById(R.id.btn_login);
    }

    @Override
    protected void initEvent() {
        mTvCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        openId = getIntent().getStringExtra("openId");
        loginType = getIntent().getStringExtra("loginType");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:

                // The agreement checkbox and the phone format are checked inside checkPhone before
                // any request is made.
                checkPhone();
                break;
            case R.id.btn_login:
                // The checks run in this order and each ends the tap with its own toast, so only
                // the first failing field is reported.
                if (StringUtils.isEmpty(mPhone.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(mEdCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                if (StringUtil.isEmpty(edPassword.getText().toString())){
                    showToast("请输入密码");
                    return;
                }
                if (StringUtil.isEmpty(mEdPasswordSecond.getText().toString())){
                    showToast("再次输入密码");
                    return;
                }
                // Both fields are known to be non-empty here; once this check passes they are
                // equal, so bindPhone can read either one.
                if (!mEdPasswordSecond.getText().toString().equals(edPassword.getText().toString())) {
                    showToast("密码验证失败");
                    return;
                }
                if (StringUtil.isEmpty(email.getText().toString())){
                    showToast("请填写用户名称");
                    return;
                }

                if (!mCheckBox.isChecked()) {
                    showToast("请勾选用户协议");
                    return;
                }

                // Final gate: AppUtils.checkCode decides from the phone and code whether to go on,
                // and when it returns false no bind request is sent.
                if (AppUtils.checkCode(mPhone.getText().toString(), mEdCode.getText().toString()))
                    bindPhone();
                break;
            case R.id.tv_xieyi:
                // Opens the registration agreement in WebActivity, passing a fixed title and page
                // address as extras.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "用户注册协议");
                intent.putExtra("url", "http://203.0.113.10/mall/display/registRule?id=1");
                startActivity(intent);
                break;
        }

    }

    /**
     * 验证手机号是否存在接口
     */
    private void checkPhone() {
        // With the agreement unchecked no request is made and the countdown does not start.
        if (mCheckBox.isChecked()) {
            if (AppUtils.checkPone(mPhone.getText().toString())) {
                Map<String, String> params = new HashMap<>();
                params.put("phone", mPhone.getText().toString());
                params.put("cmd", "checkPhone");
                Gson gson = new Gson();
                String json = gson.toJson(params);
                OkGo.<CheckPhoneModel>post(Api.service).tag(this)
                        .params("json", json).execute(new DialogCallback<CheckPhoneModel>() {
                    @Override
                    public void onSuccess(Response<CheckPhoneModel> response) {
                        // An existence value of "0" is taken to mean the number is unused, and
                        // only then is a code requested; any other value shows the already-exists
                        // toast.
                        if (response.body().getExistence().equals("0")) {
                            getValidateCode();
                        } else {
                            showToast("手机号已存在");
                        }
                    }
                });
            }

        } else {
            showToast("请勾选用户协议");
        }
    }


    /**
     * 用户注册获取验证码接口
     */
    private void getValidateCode() {
        // The countdown starts before the request is sent, so the label stays locked for 60
        // seconds even if the request fails.
        timer.start(); // 开始计时
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText().toString());
        params.put("cmd", "getValidateCode");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        OkGo.<GetValidateCodeModel>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<GetValidateCodeModel>() {
                    @Override
                    public void onSuccess(Response<GetValidateCodeModel> response) {
                        // The phone field is read again when the response arrives, so an edit made
                        // while waiting is what gets saved.
                        config.setPhone(mPhone.getText().toString());
                        config.savePreferences();
                    }
                });
    }


    /**
     * Counts 60 s in 1 s ticks. Each tick shows the remaining whole seconds by integer division
     * (45 500 ms shows 45) and keeps the label unclickable, and onFinish restores the retry text
     * and clickability. The timer is created with the activity but only touches mTvCode after
     * start, which comes after initView.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvCode.setText("还剩" +
                    millisUntilFinished / 1000 + "秒");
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

        // Cancelling stops pending ticks from updating the label after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 绑定手机号接口
     */
    private void bindPhone() {
        String invite = mInvitationCode.getText().toString();
        String emailStr=email.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText().toString());
        // Sends the MD5Utils encoding of the confirmation field instead of the raw text; onClick
        // has already made it equal to the first password field.
        params.put("password", MD5Utils.encode(mEdPasswordSecond.getText().toString()));
        params.put("cmd", "bindPhone");
        params.put("code", mEdCode.getText().toString());
        params.put("loginType", loginType);
        params.put("openId", openId);
        // The push id stored in preferences is sent under the key token.
        params.put("token", config.getjPushID());
        params.put("invitecode", invite);
        params.put("name", emailStr);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        OkGo.<bindPhoneBean>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<bindPhoneBean>() {
                    @Override
                    public void onSuccess(Response<bindPhoneBean> response) {
                        // Stores the phone and the uid returned by the server and saves them
                        // before opening MainActivity; this activity is not finished here.
                        config.setPhone(mPhone.getText().toString());
                        config.setUid(response.body().getUid());
                        config.savePreferences();
                        showToast(response.body().getResultNote());
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                });

    }

    /**
     * 获取服务协议接口
     */
    private void serviceContent() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "serviceContent");
        params.put("type", "1");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        OkGo.<ServiceContentModel>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<ServiceContentModel>() {
                    @Override
                    public void onSuccess(Response<ServiceContentModel> response) {
                        Intent intent = new Intent(BindingActivity.this, WebActivity.class);
                        intent.putExtra("title", "用户注册协议");
                        intent.putExtra("url", response.body().getContentUrl());
                        startActivity(intent);
                    }
                });
    }
}
