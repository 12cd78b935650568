/*
 * Feedback screen built on BaseActivity's initView, initEvent and initData hooks; initData has
 * nothing to load. A tap on commit trims the text and refuses empty input with a toast. Otherwise
 * it posts the command addFeedback, the stored uid and the text to the shared service endpoint,
 * then shows the server's result note and closes the screen.
 */
package com.dorrivik.mall.activity;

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
 * 意见反馈
 */
public class IdeaActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_content;
    private TextView tv_commit;
    /**
     * Shared user settings, read only for the uid sent with each request.
     */
    private SPUserUtils config = SPUserUtils.sharedInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_idea);
        setTopPrimaryColor(102);
        setTopTitle("意见反馈");
        et_content = findViewById(R.id.et_content);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    protected void initEvent() {
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Trimming first means input made only of spaces counts as empty and is refused.
        String content = et_content.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addFeedback");
        params.put("uid", config.getUid());
        params.put("content", content);
        // The three values travel as one JSON text in a single form parameter named json, not as
        // separate form fields.
        String json = new Gson().toJson(params);
        // Tagging the request with this activity lets OkGo requests be cancelled by that tag.
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // Only success is handled here; on any other outcome the screen does not
                        // close itself and the text stays for another try.
                        showToast(response.body().getResultNote());
                        finish();
                    }
                });
    }
}
