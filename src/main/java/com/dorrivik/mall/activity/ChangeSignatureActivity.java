/*
 * Lets the user enter an inviter's code and posts it to Api.service as a Gson-encoded map in a
 * single "json" form field, with cmd addInviteCode and the stored uid. Empty input is rejected
 * with a toast, and nothing is sent. Only a successful response sets RESULT_OK and finishes the
 * screen, so the caller has to start it for a result to receive the code.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写邀请人的邀请码，成功后以 "signature" 返回
 */
public class ChangeSignatureActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_invite_code;
    private TextView btn_commit;
    /**
     * The uid is read from here in onClick, so its value at the time of the tap is the one sent.
     */
    private SPUserUtils config = SPUserUtils.sharedInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_change_signature);
        setTopPrimaryColor(102);
        setTopTitle("邀请码");
        et_invite_code = findViewById(R.id.et_invite_code);
        btn_commit = findViewById(R.id.btn_commit);
    }

    @Override
    protected void initEvent() {
        btn_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Trimmed before the check, so input made only of spaces counts as empty and is rejected
        // before any request.
        final String code = et_invite_code.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            showToast("请输入邀请码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addInviteCode");
        params.put("uid", config.getUid());
        params.put("inviteCode", code);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // The result carries the trimmed code that was sent, not a value from the
                        // server's response.
                        Intent intent = new Intent();
                        intent.putExtra("signature", code);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
