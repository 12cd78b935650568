/*
 * Lets the user edit their nickname. The field is prefilled from SPUserUtils, and the commit
 * button posts updateUserName with the uid. On success the new name is saved to preferences and
 * handed back to the caller as the "nickname" result extra with RESULT_OK, and the screen closes.
 * The view fields are filled by this activity's ButterKnife binding class.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.userInfoBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ChangeNameActivity extends BaseTooBarActivity {

    @BindView(R.id.nickName)
    EditText mNickName;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    /**
     * Assigned in initView; userinfomodify relies on it for the uid and for saving the name.
     */
    private SPUserUtils config;


    @Override
    public int setContentViewID() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTooBarColor(R.color.colorPrimary);
        config = SPUserUtils.sharedInstance();
        mNickName.setText(config.getNickname());
        // Places the cursor after the prefilled text.
        mNickName.setSelection(mNickName.getText().length());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTooBar() {
        setTitle("修改昵称");
        setTitleAndRight();
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // An empty nickname is rejected with a toast before any request is made.
        if (StringUtil.isEmpty(mNickName.getText().toString())) {
            toast("用户昵称不能为空");
            return;
        }

        userinfomodify(mNickName.getText().toString());
    }

    /**
     * 修改接口
     */
    private void userinfomodify(String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "updateUserName");
        params.put("uid", config.getUid());
        params.put("name", nickName);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        OkGo.<userInfoBean>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<userInfoBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<userInfoBean> response) {
                        // The name is read from the field again, so an edit made while the request
                        // was pending is what gets saved and returned.
                        config.setNickname(mNickName.getText().toString());
                        config.savePreferences();
                        Intent i = new Intent();
                        i.putExtra("nickname", mNickName.getText().toString());
                        setResult(RESULT_OK, i);
                        finish();
                    }
                });
    }
}
