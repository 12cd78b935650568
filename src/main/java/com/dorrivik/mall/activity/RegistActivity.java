/*
 * Registration screen that collects phone, SMS code, password twice, user name, invitation code
 * and the agreement checkbox. Requesting a code first asks the server whether the phone already
 * exists and only then asks for a code and starts a 60-second countdown on the code label. The
 * register button runs a fixed chain of field checks, then posts the MD5 of the password, and on
 * success saves phone and invitation code to config and opens the login screen. Every request is a
 * POST to Api.service with one "json" form field holding a Gson-serialized map whose "cmd" key
 * names the server operation.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selmeria.library.utils.MD5Utils;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.CheckPhoneModel;
import com.dorrivik.mall.model.GetValidateCodeModel;
import com.dorrivik.mall.model.ServiceContentModel;
import com.dorrivik.mall.utils.AppUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 注册
 */

public class RegistActivity extends BaseTooBarActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate; until that call returns they are
     * null.
     */
    @BindView(R.id.ed_username)
    EditText email;
    /**
     * The field named email is bound to ed_username and its text is sent as "name", the user name,
     * not an address.
     */
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ed_password_second)
    EditText mEdPasswordSecond;
    @BindView(R.id.ed_code)
    EditText mEdCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.invitation_code)
    EditText mInvitationCode;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;


    @Override
    public void initData() {

    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initTooBar() {
        setTitleAndBack(R.drawable.fanhuibaise, "注册");
        mToolTarTitle.setTextColor(getResources().getColor(R.color.white));
        setTooBarColor(R.color.color_2299FF);
    }

    @OnClick({R.id.tv_code, R.id.btn_login, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                checkPhone();
                break;
            case R.id.btn_login:
                // Checks run in this order and the first failing one shows its toast and returns,
                // so one tap shows at most one message and sends nothing.
                if (StringUtils.isEmpty(mPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(mEdCode.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                if (StringUtil.isEmpty(edPassword.getText().toString())) {
                    toast("请输入密码");
                    return;
                }
                if (StringUtil.isEmpty(mEdPasswordSecond.getText().toString())) {
                    toast("再次输入密码");
                    return;
                }
                // Only the second password field is hashed and sent later, so this equality test
                // is what ties the first field to the request.
                if (!mEdPasswordSecond.getText().toString().equals(edPassword.getText().toString())) {
                    toast("密码验证失败");
                    return;
                }

                if (StringUtil.isEmpty(email.getText().toString())) {
                    toast("请填写用户名称");
                    return;
                }
                if (StringUtil.isEmpty(mInvitationCode.getText().toString())) {
                    toast("请填写邀请码");
                    return;
                }
                if (!mCheckBox.isChecked()) {
                    toast("请勾选用户协议");
                    return;
                }
                // register() runs only when AppUtils.checkCode returns true for the phone and
                // code; otherwise the tap ends silently here.
                if (AppUtils.checkCode(mPhone.getText().toString(), mEdCode.getText().toString())) {
                    register();
                }
                break;
            case R.id.tv_xieyi:
                // The agreement page opens in WebActivity, which receives its heading and address
                // through the "title" and "url" extras.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "用户注册协议");
                intent.putExtra("url", "http://203.0.113.10/lingqiao/display/registRule?id=1");
                startActivity(intent);
                break;
        }
    }

    /**
     * 检查手机号
     */
    private void checkPhone() {
        // The agreement checkbox is required before a code can be requested, as it is for
        // registering.
        if (!mCheckBox.isChecked()) {
            toast("请勾选用户协议");
            return;
        }
        // No request is sent unless AppUtils.checkPone accepts the number; there is no toast on
        // rejection in this method.
        if (AppUtils.checkPone(mPhone.getText().toString())) {
            Map<String, String> params = new HashMap<>();
            params.put("phone", mPhone.getText().toString());
            params.put("cmd", "checkPhone");
            // The map serializes to a JSON object with "phone" and "cmd" keys, sent as the single
            // "json" parameter.
            String json = new Gson().toJson(params);
            OkGo.<CheckPhoneModel>post(Api.service)
                    .tag(this)
                    .params("json", json)
                    .execute(new DialogCallback<CheckPhoneModel>() {


                        @Override
                        public void onSuccess(Response<CheckPhoneModel> response) {
                            // Only an existence value of exactly "0" goes on to request a code;
                            // any other string is treated as an existing phone.
                            if (response.body().getExistence().equals("0")) {
                                getValidateCode();
                            } else {
                                toast("手机号已存在");
                            }
                        }
                    });
        }
    }

    /**
     * 获取验证码
     */
    private void getValidateCode() {
        // The countdown starts before the request is sent, so the code label stays unclickable for
        // 60 seconds even if this request fails.
        timer.start(); // 开始倒计时
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText().toString());
        params.put("cmd", "getValidateCode");
        String json = new Gson().toJson(params);
        OkGo.<GetValidateCodeModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<GetValidateCodeModel>() {
                    @Override
                    public void onSuccess(final Response<GetValidateCodeModel> response) {

                        // On success only the phone number is stored; the code itself stays on the
                        // server and is entered by the user.
                        config.setPhone(mPhone.getText().toString());
                        config.savePreferences();


                    }
                });
    }


    /**
     * Runs 60000 ms with a tick every 1000 ms; a tick with 59999 ms left shows 59, because integer
     * division drops the fraction. The label is made unclickable on every tick and clickable again
     * only in onFinish.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) { // 倒计时 1分钟 以1秒一次变化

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
        // Cancelling stops ticks that would otherwise keep writing to the label of a destroyed
        // activity.
        if (timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 注册
     */
    private void register() {
        String invite = mInvitationCode.getText().toString();
        String emailStr = email.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText().toString());
        // The plain password is not placed in the map; only the MD5Utils.encode result of the
        // second field is sent.
        params.put("password", MD5Utils.encode(mEdPasswordSecond.getText().toString()));
        params.put("cmd", "userRegist");
        params.put("code", mEdCode.getText().toString());
        params.put("invitecode", invite);
        params.put("name", emailStr);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // Runs when OkGo reports success; no status field of the BaseModel is
                        // inspected before saving config and moving to login, and the server's
                        // result note is shown as is.
                        config.setPhone(mPhone.getText().toString());
                        config.setInvitecode(mInvitationCode.getText().toString());
                        config.savePreferences();
                        toast(response.body().getResultNote());
                        startBaseActivity(LoginActivity.class);
                    }
                });
    }

    /**
     * 获取用户注册规则页面
     */
    private void serviceContent() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "serviceContent");
        params.put("type", "1");
        String json = new Gson().toJson(params);
        OkGo.<ServiceContentModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<ServiceContentModel>() {
                    @Override
                    public void onSuccess(final Response<ServiceContentModel> response) {
                        Intent intent = new Intent(RegistActivity.this, WebActivity.class);
                        intent.putExtra("title", "用户注册协议");
                        intent.putExtra("url", response.body().getContentUrl());
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so any base-class code that runs inside
        // super.onCreate still sees the bound fields as null.
        ButterKnife.bind(this);
    }
}
