/*
 * A login screen that offers phone-and-password login and QQ or WeChat login, with registration
 * and both third-party logins gated behind a registration-code popup. Clicking QQ, WeChat or
 * register calls checkcode with the code "1", "2" or "0". When that popup is confirmed,
 * checkRegistCode posts the code. If the server accepts it, the flow either opens registration or
 * sets `type` and starts UMShareAPI authorization. umOauthListener then requests the platform
 * profile through umAuthListener, which calls userAuthorizeLogin. Both login calls persist their
 * result in the shared SPUserUtils config before opening MainActivity or BindingActivity.
 */
package com.dorrivik.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selmeria.library.utils.MD5Utils;
import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.checkRegistCodeBean;
import com.dorrivik.mall.model.loginBean;
import com.dorrivik.mall.model.userAuthorizeLoginBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseTooBarActivity {

    @BindView(R.id.ed_username)
    EditText mEdUsername;
    @BindView(R.id.ed_password)
    EditText mEdPassword;
    /**
     * Shared SPUserUtils instance assigned in initView; it supplies the saved phone and push id,
     * and receives uid and phone, which are persisted by savePreferences.
     */
    private SPUserUtils config;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wx)
     ImageView loginWx;
    /**
     * Replaced with a fresh popup on every checkcode call; onViewClicked shows it right after, and
     * the confirm and background listeners dismiss it.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_ll;

    /**
     * Package names passed to isAvilible before authorization starts; if the app is absent, the
     * flow stops with a toast.
     */
    String QQName = "com.tencent.mobileqq";
    String WXName = "com.tencent.mm";
    private UMShareAPI mShareAPI;
    /**
     * First stage, started by doOauthVerify: on success it asks the same platform for the user's
     * profile, which is handled by umAuthListener; completions for other platforms are ignored.
     */
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: 授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };

    private String userIcon;
    private String nickName;
    private String login_type;
    private String thirdUid;
    /**
     * "0" for QQ and "1" for WeChat, set in checkRegistCode before authorization starts;
     * userAuthorizeLogin sends it as loginType and hands it to BindingActivity.
     */
    private String type;

    /**
     * Second stage: reads the profile map keys "name", "iconurl" and "uid". Only QQ and WeChat go
     * on to userAuthorizeLogin; a SINA result just records login_type "3".
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: 登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            for (String key : map.keySet()) {
                System.out.println(TAG + "key= " + "返回的昵称" + key + " and value= " + map.get(key));
            }
            // Default value, replaced by the platform branch below when one matches.
            login_type = "1";
            nickName = map.get("name");
            Log.i(TAG, "onComplete: 返回的昵称" + nickName);
            userIcon = map.get("iconurl");
            thirdUid = map.get("uid");
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                login_type = "0";
                userAuthorizeLogin(thirdUid);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                login_type = "1";
                userAuthorizeLogin(thirdUid);
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                login_type = "3";
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };

    @Override
    public void initTooBar() {
        setTitleAndBack(0, "登录");
        mToolTarTitle.setTextColor(getResources().getColor(R.color.white));
        setTooBarColor(R.color.color_2299FF);
    }

    @Override
    public void initData() {

    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        config = SPUserUtils.sharedInstance();
        mShareAPI = UMShareAPI.get(mContext);
        // Prefills the last saved phone and puts the cursor after it.
        mEdUsername.setText(config.getPhone());
        mEdUsername.setSelection(mEdUsername.getText().length());
        mEdPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Consumes the keyboard's done action so it is not handled further; it does not
                // start a login, which only the tv_login click does.
                return i == EditorInfo.IME_ACTION_DONE;
            }
        });
    }

    @OnClick({R.id.login_qq, R.id.tv_forget, R.id.login_wx, R.id.tv_login, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_qq:
                //登录
                checkcode("1");
                ll_ll.startAnimation(AnimationUtils.loadAnimation(mContext,
                        R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.login_wx:
                checkcode("2");
                ll_ll.startAnimation(AnimationUtils.loadAnimation(mContext,
                        R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.register:
                checkcode("0");
                ll_ll.startAnimation(AnimationUtils.loadAnimation(mContext,
                        R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_forget:
                //忘记密码
                startBaseActivity(FindPasswordActivity.class);
                break;
            case R.id.tv_login:
                //登录
                if (StringUtils.isEmpty(mEdUsername.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(mEdPassword.getText().toString())) {
                    toast("请输入密码");
                    return;
                }
                userLogin(mEdUsername.getText().toString(), mEdPassword.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Builds a list of the package names of all installed packages and tests membership; a null
     * package list yields false. For example, with WXName it returns true only if that package is
     * among those reported.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 用户登录
     */
    private void userLogin(String phone, String password) {//用户登录
        // The map is serialized by Gson into a single "json" form field posted to Api.service, the
        // same request shape used by every call here.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "userLogin");
        params.put("phone", phone);
        // The password is sent after passing through MD5Utils.encode, not as typed.
        params.put("password", MD5Utils.encode(password));
        // The token field carries the push id stored in config.
        params.put("token", config.getjPushID());
        String json = new Gson().toJson(params);
        // Tagging with this activity lets OkGo cancel requests by this tag.
        OkGo.<loginBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<loginBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<loginBean> response) {
                        // Result "0" is success: uid is stored and persisted before MainActivity
                        // opens; any other result does nothing in this callback.
                        if (response.body().getResult().equals("0")) {
                            config.setUid(response.body().getUid());
                            config.savePreferences();
                            startBaseActivity(MainActivity.class);
                        }
                    }
                });
    }

    /**
     * 用户授权登录
     */
    private void userAuthorizeLogin(String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "userAuthorizeLogin");
        // loginType comes from `type`, which checkRegistCode set, not from login_type.
        params.put("loginType", type);
        params.put("openId", openId);
        params.put("token", config.getjPushID());
        String json = new Gson().toJson(params);
        OkGo.<userAuthorizeLoginBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<userAuthorizeLoginBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<userAuthorizeLoginBean> response) {
                        // isBind "0" sends the user to BindingActivity with openId and loginType;
                        // otherwise the returned phone and uid are saved and MainActivity opens.
                        if (response.body().getIsBind().equals("0")) {
                            Intent intent = new Intent(mContext, BindingActivity.class);
                            intent.putExtra("openId", openId);
                            intent.putExtra("loginType", type);
                            startActivity(intent);
                        } else {
                            config.setPhone(response.body().getPhone());
                            config.setUid(response.body().getUid());
                            config.savePreferences();
                            Intent intent = new Intent(mContext, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });

    }


    /**
     * 验证注册码
     */
    private void checkRegistCode(String code, String types) {
        // Sends only the code. State "0" shows an error, while state "1" branches on types: "0"
        // opens registration, "1" starts QQ and "2" starts WeChat. Any other state does nothing.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "checkRegistCode");
        params.put("code", code);
        String json = new Gson().toJson(params);
        OkGo.<checkRegistCodeBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<checkRegistCodeBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<checkRegistCodeBean> response) {
                        if (response.body().getState().equals("0")) {
                            toast("注册码错误");
                        } else if (response.body().getState().equals("1")) {
                            //跳转到注册页面
                            if (types.equals("0")) {
                                startBaseActivity(RegistActivity.class);
                            } else if (types.equals("1")) {
                                //QQ登录
                                type="0";
                                // For example, types "1" sets type to "0" first, so even if QQ is
                                // missing the field already holds the QQ value.
                                boolean QQ = LoginActivity.isAvilible(mContext, QQName);
                                if (!QQ) {
                                    toast(mContext, "请安装QQ客户端");
                                    return;
                                }
                                toast(mContext, "正在跳转QQ登录,请稍后...");
                                // Starts stage one; the result arrives in umOauthListener.
                                UMShareAPI.get(mContext).doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, umOauthListener);
                            } else if (types.equals("2")) {
                                //微信
                                type="1";
                                boolean WX = LoginActivity.isAvilible(mContext, WXName);
                                if (!WX) {
                                    toast(mContext, "请安装微信客户端");
                                    return;
                                }
                                toast(mContext, "正在跳转微信登录,请稍后...");
                                UMShareAPI.get(mContext).doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, umOauthListener);
                            }

                        }
                    }
                });
    }


    /**
     * Builds a new full-screen popup on each call and captures types for the confirm listener,
     * which forwards it to checkRegistCode. The caller must show the popup.
     */
    public void checkcode(final String types) {
        //注册码输入弹窗
        popupWindow = new PopupWindow(mContext);
        View view = getLayoutInflater().inflate(R.layout.popup_code, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so the focusable, outside-touchable popup can be closed by
        // outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the popup may extend beyond the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_ll = view.findViewById(R.id.ll_ll);
        final TextView dialog_action_confirm = view.findViewById(R.id.dialog_action_confirm);
        final EditText et_code = view.findViewById(R.id.et_code);
        dialog_action_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(et_code.getText().toString())) {
                    toast("请输入注册码");
                    return;
                }
                // The check is sent first, and the popup closes right away; the server's answer
                // arrives later in checkRegistCode's callback.
                checkRegistCode(et_code.getText().toString(), types);
                et_code.setText("");
                popupWindow.dismiss();
                ll_ll.clearAnimation();
            }
        });

        //点击背景关闭弹窗
        ll_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on ll_ll itself closes the popup without sending the code.
                popupWindow.dismiss();
                ll_ll.clearAnimation();
            }

        });


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the bundle to UMShareAPI so it can store its own state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back finishes all activities via finishAll instead of just this screen.
        finishAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
