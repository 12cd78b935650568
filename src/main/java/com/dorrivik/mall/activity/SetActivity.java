/*
 * Settings screen. initView inflates the layout into the base activity's container, looks up each
 * row and shows the current internal cache size, and initEvent makes this activity the click
 * listener for eight of those views. onClick dispatches by view id to open IdeaActivity or
 * AmendActivity, show the registration agreement page, clear the cache, fetch the about-us page
 * URL from the server, or confirm and perform sign-out. Both server calls post a single form field
 * "json" holding a Gson-encoded map whose "cmd" entry selects the operation, send it to
 * Api.service and tag the request with this activity.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmeria.library.utils.DataCleanManager;
import com.dorrivik.mall.R;
import com.dorrivik.mall.dialog.SafeExitDialog;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.aboutUsBean;
import com.dorrivik.mall.model.loginBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SetActivity";

    /**
     * Shared user-preferences holder; SignOut reads the uid from it and clears it on success.
     */
    private SPUserUtils config = SPUserUtils.sharedInstance();

    private RelativeLayout rel2;
    private RelativeLayout rel1;
    private TextView tv_login;
    private LinearLayout ll_clear;
    private TextView tv_huancun;
    private TextView banbenhao;
    private RelativeLayout yonghu;
    private RelativeLayout rel4;
    private RelativeLayout rl_xieyi;
    private RelativeLayout rel3;
    private TextView tv_phone;

    private int verCode;
    private String vername;
    private int numberServer;
    private String phone;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The lookups below expect the views of this layout.
        setContainer(R.layout.activity_set);

        setTopTitle("设置");
        setTopPrimaryColor(102);

        rel2 = findViewById(R.id.rel2);
        rel1 = findViewById(R.id.rel1);
        tv_login = findViewById(R.id.tv_login);
        ll_clear = findViewById(R.id.ll_clear);
        tv_huancun = findViewById(R.id.tv_huancun);
        banbenhao = findViewById(R.id.banbenhao);
        yonghu = findViewById(R.id.yonghu);
        rel4 = findViewById(R.id.rel4);
        rl_xieyi = findViewById(R.id.rl_xieyi);
        rel3 = findViewById(R.id.rel3);
        tv_phone = findViewById(R.id.tv_phone);

        // Reading the cache size can throw; on failure the label keeps its layout text and the
        // error is only printed.
        try {
            String totalCacheSize = DataCleanManager.getInternalCacheSize(this);
            tv_huancun.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        rel2.setOnClickListener(this);
        rel1.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        rel3.setOnClickListener(this);
        yonghu.setOnClickListener(this);
        rel4.setOnClickListener(this);
        rl_xieyi.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each case matches a view registered in initEvent; the intent variable declared in the
        // first case stays in scope and is reused by the AmendActivity cases.
        switch (v.getId()) {
            case R.id.rel2:
                Intent intent = new Intent(this, IdeaActivity.class);
                startActivity(intent);
                break;
            //关于我们
            case R.id.rel1:
                aboutUs();
                break;
            case R.id.tv_login:
                //退出登录
                final SafeExitDialog dialog = new SafeExitDialog("确定退出吗？");
                // SignOut is called only from the dialog's item callback, so the request goes out
                // only after the user confirms.
                dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                    @Override
                    public void onItemClick() {
                        SignOut();
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.ll_clear:
                clearAllCachecatch();
                break;
            case R.id.rel3:
                // rel3 and rel4 open the same AmendActivity and differ only in this "type" extra,
                // "1" here and "0" below.
                intent = new Intent(mContext, AmendActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rel4:
                intent = new Intent(mContext, AmendActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            //注册协议
            case R.id.rl_xieyi:
                // The agreement page address is fixed in the app, unlike the about-us page, whose
                // URL comes from the server.
                WebActivity.actionStart(this, "注册协议", "http://203.0.113.10/shop/display/registRule?id=1");
                break;
        }
    }

    private void clearAllCachecatch() {
        // The size is read again after clearing so the label shows what remains; if that read
        // throws, neither the label nor the success toast is updated.
        DataCleanManager.clearAllCache(this);
        try {
            Log.i(TAG, "initViews: 剩余缓存" + DataCleanManager.getInternalCacheSize(this));
            tv_huancun.setText(DataCleanManager.getInternalCacheSize(this));
            showToast("清理缓存成功!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    private void
    SignOut() {
        // Builds a body such as {"cmd":"SignOut","uid":"42"}, which Gson serializes and which is
        // sent as the single form field named json.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "SignOut");
        params.put("uid", config.getUid());
        String json = new Gson().toJson(params);
        ((PostRequest) OkGo.post(Api.service).tag(this)
                .params("json", json)).execute(new DialogCallback<loginBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<loginBean> response) {
                // The local session is cleared only when the server call succeeds: the uid is set
                // to empty and saved before LoginActivity opens, and this activity is not finished
                // here.
                config.setUid("");
                config.savePreferences();
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });

    }

    /**
     * 关于我们
     */
    private void aboutUs() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "aboutUs");
        String json = new Gson().toJson(params);
        ((PostRequest) OkGo.post(Api.service).tag(this)
                .params("json", json)).execute(new DialogCallback<aboutUsBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<aboutUsBean> response) {
                // The about-us page URL is read from the server response body and opened in
                // WebActivity.
                WebActivity.actionStart(mContext, "关于我们", response.body().getContentUrl());
            }
        });
    }

}
