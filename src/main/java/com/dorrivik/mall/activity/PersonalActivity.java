/*
 * Shows and edits the signed-in user's profile. On start it requests "userInfo" and fills the
 * name, avatar, gender, phone and member label. Avatar changes run from the album picker through
 * Tiny compression to an upload, and then an "updateIcon" request that stores the returned path.
 * Gender is picked in a popup built by `state()` and sent as "updateUserGender", and the labels
 * change only when that request succeeds. Name, phone and invitation-code edits run in other
 * activities started for request codes 100–102, and `onActivityResult` copies their returned
 * extras into the views, storing the invitation code in `config`.
 */
package com.dorrivik.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.MyApplication;
import com.dorrivik.mall.R;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.UpdateImgModels;
import com.dorrivik.mall.model.userInfoBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalActivity extends BaseTooBarActivity {


    @BindView(R.id.iv_user)
    RoundedImageView mIvUser;
    @BindView(R.id.nickName)
    TextView mNickName;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.wechat)
    TextView mWechat;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.qianming)
    TextView mQianming;
    @BindView(R.id.tv_ll1)
    LinearLayout tvLl1;
    @BindView(R.id.tv_ll2)
    LinearLayout tvLl2;
    @BindView(R.id.tv_ll3)
    LinearLayout tvLl3;
    @BindView(R.id.tv_ll4)
    LinearLayout tvLl4;
    @BindView(R.id.tv_ll5)
    LinearLayout tvLl5;
    @BindView(R.id.tv_ll6)
    LinearLayout tvLl6;
    @BindView(R.id.tv_ll7)
    LinearLayout tvLl7;
    @BindView(R.id.tv_ll8)
    LinearLayout tvLl8;
    @BindView(R.id.invitation_code)
    TextView invitationCode;
    @BindView(R.id.huiyuan)
    TextView huiyuan;
    @BindView(R.id.im_xingbie)
    ImageView im_xingbie;

    /**
     * `ll_ll` and `popupWindow` are replaced each time `state()` builds a new popup. `Sex` is not
     * reset there, so an earlier choice carries over into the next popup.
     */
    private LinearLayout ll_ll;
    private PopupWindow popupWindow;
    private String Sex;
    /**
     * Results with this request code are read as a list of paths under "select_result", and the
     * first path is compressed and uploaded.
     */
    private int REQUEST_CODE = 1;

    @Override
    public int setContentViewID() {
        return R.layout.activity_personal;
    }

    @Override
    public void initData() {
        // Loading starts with the server profile, and every displayed field except the invitation
        // code comes from that response.
        userInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTooBarColor(R.color.colorPrimary);


        // The invitation code comes from local settings, not from the `userInfo` response.
        invitationCode.setText(config.getInvitecode());
    }

    @Override
    public void initTooBar() {
        setTitle("个人信息");
        setTitleAndRight();
    }

    /**
     * Opens the album picker for a single image with the camera allowed. A picked file goes on to
     * compression and upload, and cancelling does nothing.
     */
    private void selectImg() {
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {

                        // Because of `singleChoice()`, the first entry is the picked image.
                        setImgZIP(new File(result.get(0).getPath()));

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }

    /**
     * Compresses with default `FileCompressOptions` into a new file. Only a successful compression
     * leads to `uploadImage`, and a failure is dropped silently.
     */
    private void setImgZIP(File file) {

        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
            @Override
            public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                if (isSuccess) uploadImage(new File(outfile));
            }
        });
    }

    @OnClick({R.id.iv_user, R.id.tv_ll2, R.id.tv_ll3, R.id.tv_ll4, R.id.tv_ll5, R.id.tv_ll6, R.id.tv_ll8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ll8:
                // The signature editor opens only while no invitation code is stored. Once one
                // exists, the row is disabled instead.
                if (StringUtils.isEmpty(config.getInvitecode())) {
                    tvLl8.setEnabled(true);
                    startBaseActivityForResult(ChangeSignatureActivity.class, 102);
                } else {
                    tvLl8.setEnabled(false);
                }
                break;
            case R.id.iv_user:
                selectImg();
                break;
            case R.id.tv_ll2:
                startBaseActivityForResult(ChangeNameActivity.class, 100);
                break;
            case R.id.tv_ll3:
                // `state()` must run first because it creates the popup and assigns the `ll_ll`
                // that is animated on the next line.
                state();
                ll_ll.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;

            case R.id.tv_ll4:
                startBaseActivityForResult(DesignActivity.class, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check and the `RESULT_OK` switch below are independent, so a request-code-1 result
        // is handled whatever its result code.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {             //获取选择器返回的数据
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                setImgZIP(new File(images.get(0)));
            }
        }
        // Each editor returns its value under its own extra key: 100 returns "nickname", 101
        // returns "phone" and 102 returns "signature".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    mNickName.setText(data.getStringExtra("nickname"));
                    break;
                case 101:
                    mPhone.setText(data.getStringExtra("phone"));
                    break;
                case 102:
                    // The returned signature is stored as the invitation code and saved with
                    // `savePreferences()` before it is shown, so later `tv_ll8` clicks see it as
                    // set.
                    config.setInvitecode(data.getStringExtra("signature"));
                    config.savePreferences();
                    invitationCode.setText(data.getStringExtra("signature"));
                    break;
            }
        }
    }

    public void state() {
        // Built on the application context at full width and height, with clipping disabled so it
        // can cover the whole window. It is focusable and dismissible by outside touches.
        popupWindow = new PopupWindow(MyApplication.getContext());
        View popupView = getLayoutInflater().inflate(R.layout.popup_fenxiang, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);
        ll_ll = popupView.findViewById(R.id.ll_ll);
        LinearLayout ll_item = popupView.findViewById(R.id.ll_item);
        LinearLayout ll_nan = popupView.findViewById(R.id.ll_nan);
        LinearLayout ll_nv = popupView.findViewById(R.id.ll_nv);

        ImageView im_nan = popupView.findViewById(R.id.im_nan);
        ImageView im_nv = popupView.findViewById(R.id.im_nv);

        TextView tv_queding = popupView.findViewById(R.id.tv_queding);

        // The empty listener makes `ll_item` consume taps itself, so they are not passed on to an
        // enclosing clickable view such as `ll_ll`, whose click dismisses the popup.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        ll_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code "1" means male and "0" means female, matching the codes `userInfo` and
                // `updateUserGender` use for display. Only the check icons are updated until
                // confirmation.
                Sex = "1";
                im_nan.setImageResource(R.drawable.gouxuan);
                im_nv.setImageResource(R.drawable.weixuanzhong);

            }
        });
        ll_nv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Sex = "0";
                im_nv.setImageResource(R.drawable.gouxuan);
                im_nan.setImageResource(R.drawable.weixuanzhong);
            }

        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On first opening, `Sex` is still null, so confirming without a tap only shows
                // the toast and keeps the popup open.
                if (StringUtil.isEmpty(Sex)) {
                    toast("请选择性别");
                    return;
                }
                // The popup closes right after the request is sent. The gender text and icon
                // change only in that request's success callback.
                updateUserGender(Sex);
                popupWindow.dismiss();
                ll_ll.clearAnimation();

            }
        });
        ll_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_ll.clearAnimation();

            }
        });
    }

    /**
     * Sends the file as a multipart "file" field. The returned `filepath` is shown at once and
     * then passed to `userinfomodify` to be saved on the profile.
     */
    private void uploadImage(final File file) {
        OkGo.<UpdateImgModels>post(Api.addimg)
                .tag(this)
                .params("file", file)
                .execute(new DialogCallback<UpdateImgModels>(this) {
                    @Override
                    public void onSuccess(Response<UpdateImgModels> response) {
                        String headUrl = response.body().getFilepath();
                        GlideUtils.loadDefaule(mContext, mIvUser, headUrl, R.drawable.touxiang_aa);
                        userinfomodify(headUrl);       //修改头像

                    }
                });
    }

    /**
     * The success callback is empty, so the avatar already shown stays as it is whatever this
     * request returns.
     */
    private void userinfomodify(String portrait) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "updateIcon");
        params.put("uid", config.getUid());
        params.put("icon", portrait);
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

                    }
                });
    }

    /**
     * `sex` is final so the callback can read it. Any value other than "0" is displayed as male.
     */
    private void updateUserGender(final String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "updateUserGender");
        params.put("uid", config.getUid());
        params.put("sex", sex);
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
                        if (sex.equals("0")) {    //女
                            mSex.setText("女");
                            im_xingbie.setImageResource(R.drawable.nv);
                        } else {
                            mSex.setText("男");
                            im_xingbie.setImageResource(R.drawable.nan);
                        }
                    }
                });
    }

    private void userInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "userInfo");
        params.put("uid", config.getUid());
        String json = new Gson().toJson(params);
        OkGo.<userInfoBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<userInfoBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<userInfoBean> response) {
                        mNickName.setText(response.body().getDataObject().getName());
                        Glide.with((Context) mContext).applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.zhaiwei)
                                .placeholder(R.mipmap.zhaiwei)).load(response.body().getDataObject().getIcon()).into(mIvUser);
                        // A value of "3" sets the text only and keeps the current icon. Any other
                        // value leaves both the text and the icon unchanged.
                        switch (response.body().getDataObject().getSex()) {
                            case "0":
                                mSex.setText("女");
                                im_xingbie.setImageResource(R.drawable.nv);
                                break;
                            case "1":
                                mSex.setText("男");
                                im_xingbie.setImageResource(R.drawable.nan);
                                break;
                            case "3":
                                mSex.setText("保密");
                                break;
                        }

                        mPhone.setText(response.body().getDataObject().getPhone());

                        // When `isfenxiao` is "1", the label is fixed and `identify` is ignored.
                        // Otherwise `identify` values "0" to "3" pick a label, and any other value
                        // leaves the label text as it was.
                        if (response.body().getDataObject().getIsfenxiao().equals("1")) {
                            huiyuan.setText("专属客服");
                        } else {
                            switch (response.body().getDataObject().getIdentify()) {
                                case "1":
                                    huiyuan.setText("银牌VIP");
                                    break;
                                case "2":
                                    huiyuan.setText("金牌VIP");
                                    break;
                                case "3":
                                    huiyuan.setText("钻石VIP");
                                    break;
                                case "0":
                                    huiyuan.setText("客服");
                                    break;
                            }
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every `@BindView` field and wires the `@OnClick` handler. It runs after
        // `super.onCreate`, so the views are bound only from this point on.
        ButterKnife.bind(this);
    }
}
