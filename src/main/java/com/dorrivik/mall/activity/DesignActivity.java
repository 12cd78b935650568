/*
 * Changes the account's phone number in two steps. Both buttons first require a non-empty, valid
 * number in et_phone. tv_code starts a 60-second countdown that locks the button and asks the
 * server for a code, and only a successful answer stores the number in codePhone. tv_enter then
 * needs a typed code and the same number that the code was requested for, and posts
 * updateUserPhone with the uid, the number and the code. On success the number is saved to the
 * preferences and returned as "phone".
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmeria.library.utils.RegexUtil;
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

/**
 * 更换手机号：新手机号收到的验证码确认后保存，新号以 "phone" 返回
 */
public class DesignActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_phone, tv_code, tv_enter;
    private EditText et_phone, et_code;
    /**
     * The number for which the last code request succeeded. It is null until then, so tv_enter
     * shows the mismatch toast before any code has been requested. Example: if a code was sent to
     * number A and the field now holds number B, the mismatch toast appears and nothing is sent.
     */
    private String codePhone;
    private SPUserUtils config = SPUserUtils.sharedInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_design);
        setTopPrimaryColor(102);
        setTopTitle("更换手机号");
        tv_phone = findViewById(R.id.tv_phone);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_code = findViewById(R.id.tv_code);
        tv_enter = findViewById(R.id.tv_enter);
    }

    @Override
    protected void initEvent() {
        tv_code.setOnClickListener(this);
        tv_enter.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Shows the number currently stored, formatted by formatPhoneNo.
        tv_phone.setText(StringUtils.formatPhoneNo(config.getPhone()));
    }

    @Override
    public void onClick(View view) {
        // These checks run before the switch, so both buttons need a valid new number.
        String phone = et_phone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入新手机号");
            return;
        }
        if (!RegexUtil.isPhone(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_code:
                getValidateCode(phone);
                break;
            case R.id.tv_enter:
                if (StringUtils.isEmpty(et_code.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                // Only the number is compared here. The typed code itself is not checked locally;
                // it is sent in updateUserPhone.
                if (!phone.equals(codePhone)) {
                    showToast("验证码错误");
                    return;
                }
                updateUserPhone(phone);
                break;
        }
    }

    /**
     * 验证码倒计时
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Called about once a second for 60 s. It shows the whole seconds left (for example, 42300
        // ms left shows 42) and keeps the button unclickable.
        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setText("还剩" + millisUntilFinished / 1000 + "秒");
            tv_code.setClickable(false);
        }

        @Override
        public void onFinish() {
            tv_code.setText("重新获取验证码");
            tv_code.setClickable(true);
        }
    };

    private void getValidateCode(final String phone) {
        // The timer starts before the request is sent, so the button locks even if the request
        // fails; in that case codePhone keeps its earlier value.
        timer.start();
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getValidateCode");
        params.put("phone", phone);
        String json = new Gson().toJson(params);
        OkGo.<GetValidateCodeModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<GetValidateCodeModel>() {
                    @Override
                    public void onSuccess(Response<GetValidateCodeModel> response) {
                        // Recorded only on success, which ties the later tv_enter check to a
                        // number that was actually sent a code.
                        codePhone = phone;
                    }
                });
    }

    private void updateUserPhone(final String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "updateUserPhone");
        params.put("uid", config.getUid());
        params.put("phone", phone);
        // The code is read from the field again at sending time, so it is whatever the field holds
        // when tv_enter is tapped.
        params.put("code", et_code.getText().toString());
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // The local number changes only after the server accepts the change, and
                        // savePreferences then stores it.
                        config.setPhone(phone);
                        config.savePreferences();
                        Intent intent = new Intent();
                        intent.putExtra("phone", phone);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
