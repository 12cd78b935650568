/*
 * Runs the launch screen. It saves the push registration ID, then either shows the agreement and
 * privacy consent dialog or goes straight to the runtime permission request. Accepting the dialog
 * leads to that request, and declining closes the screen. When every permission is granted, or the
 * platform predates runtime permissions, a four-second countdown starts. Its end, or a tap on the
 * countdown label, calls jump, which opens the guide, login or main screen and finishes this one.
 * onStop and onDestroy cancel the timer, and onRestart restarts it once the countdown has begun.
 */
package com.dorrivik.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorrivik.mall.activity.GuideActivity;
import com.dorrivik.mall.activity.LoginActivity;
import com.dorrivik.mall.activity.WebActivity;
import com.dorrivik.mall.dialog.ActionDialog;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public class StartActivity extends Activity {

    /**
     * Consent dialog built by firstRunYinSiDialog; it is kept as a field so the decline handler
     * can dismiss it.
     */
    ActionDialog actionDialog;
    /**
     * Stays true in this class, so onBackPressed passes the back press through; false would make
     * back do nothing on this screen.
     */
    private boolean enforce = true;
    /**
     * 绑定界面控件
     */

    ImageView mIvLauncher;

    /**
     * Countdown label; it shows the remaining seconds and also acts as the skip button bound by
     * onClick.
     */
    TextView mTvCode;

    /**
     * Preferences helper holding the consent, first-run, user ID and push ID values; each set in
     * this class is followed by savePreferences to persist it.
     */
    SPUserUtils spUserUtils;


    /**
     * Four seconds in one-second ticks. Each tick shows the remaining whole seconds by integer
     * division, so 2999 ms left reads as 2. Finishing calls jump.
     */
    CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvCode.setText("跳过" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            jump();
        }
    };
    private Intent intent;
    // Set once consent and permissions let the countdown start; only then does a return restart it.
    private boolean countdownStarted;

    public void initSystemBar(Activity activity) {
        // KitKat is the first level where a translucent status bar is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar(this);
        setContentView(R.layout.activity_lanu);
        mIvLauncher = findViewById(R.id.iv_launcher);
        mTvCode = findViewById(R.id.tv_code);
        // Binds the @OnClick handler for the countdown label; it must follow setContentView so the
        // view exists.
        ButterKnife.bind(this);

        spUserUtils = SPUserUtils.sharedInstance();

        // While consent is pending, the permission request waits until the user accepts the
        // dialog.
        if (spUserUtils.isFirstRunYinSi()) {
            firstRunYinSiDialog();
        } else {
            checkPermission();
        }

        // The registration ID is read and stored on every launch, whether or not consent has been
        // given yet.
        String jpushID = JPushInterface.getRegistrationID(this);
        Logger.d("极光推送ID equipmentId: " + jpushID);
        spUserUtils.setjPushID(jpushID);
        spUserUtils.savePreferences();
    }

    /************************************************
     * 权限申请
     ***********************************/

    private static final int REQ_CODE_PERMISSION = 1;
    /**
     * Requested together in one call on API 23 and up: phone state, both location levels, camera,
     * and external storage read and write.
     */
    String[] mPermissionList = new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    List<String> permissionNames;

    private void firstRunYinSiDialog() {
        actionDialog = new ActionDialog(this, "温馨提示", "请您在使用前仔细阅读并同意《注册协议》和《隐私政策》,其中的重点条款已为您标注，方便您了解自己的权利。", "不同意", "同意并使用");
        actionDialog.setOnxieyiClickListener(new ActionDialog.OnxieyiClickListener() {
            @Override
            public void onLeftClick() {
                // Declining saves the consent flag as true and closes the screen without
                // requesting permissions.
                spUserUtils.setFirstRunYinSi(true);
                spUserUtils.savePreferences();
                actionDialog.dismiss();
                finish();
            }

            @Override
            public void onRightClick() {
                // Accepting saves the flag as false and moves on to the permission request; the
                // dialog is not dismissed here.
                spUserUtils.setFirstRunYinSi(false);
                spUserUtils.savePreferences();
                checkPermission();
            }

            @Override
            public void onZhuce() {
                //跳转到注册协议页面
                Logger.d("需要跳转到注册协议页面");
                // Both agreement links open in the in-app web screen while the dialog stays up.
                WebActivity.actionStart(StartActivity.this, "注册协议", "http://203.0.113.10/shop/display/registRule?id=1");
            }

            @Override
            public void onyinsi() {
                //跳转到隐私政策页面
                Logger.d("需要跳转到隐私政策页面");
                WebActivity.actionStart(StartActivity.this, "隐私政策", "http://203.0.113.10/shop/display/registRule?id=3");
            }
        });
        actionDialog.show();
    }

    @OnClick(R.id.tv_code)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_code) {
            // Cancelling first keeps the timer's onFinish from calling jump a second time.
            timer.cancel();
            jump();
        }

    }

    /**
     * 重写onBackPressed
     */
    @Override
    public void onBackPressed() {
        if (enforce) {
            super.onBackPressed();
        }

    }

    private void checkPermission() {
        // On API 23 and up the countdown waits for onRequestPermissionsResult. Older versions
        // grant permissions at install, so the countdown starts at once and the label is hidden,
        // leaving no skip on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        } else {
            mTvCode.setVisibility(View.GONE);
            countdownStarted = true;
            timer.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // PERMISSION_GRANTED is 0 and DENIED is -1, so the sum is 0 only when every permission
            // was granted. An empty result array also sums to 0 and starts the countdown.
            int num = 0;
            for (int i = 0; i < grantResults.length; i++) {
                num += grantResults[i];
            }

            if (num == 0) {
                countdownStarted = true;
                timer.start();
            } else {

                // The rationale lists the names of every permission in the request, one per line,
                // not only the denied ones.
                permissionNames = Permission.transformText(this, permissions);
                String message = this.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));
                // The dialog is not cancelable, so the user must either open the app settings or
                // exit.
                new AlertDialog.Builder(this).setCancelable(false).setTitle("").setMessage(message).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Returning from settings reaches onActivityResult with
                        // REQ_CODE_PERMISSION, which asks for the permissions again.
                        AndPermission.with(StartActivity.this).runtime().setting().start(REQ_CODE_PERMISSION);
                        dialog.dismiss();
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            }


        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        if (reqCode == REQ_CODE_PERMISSION) {
            try {
                // Requests again rather than reading the returned data, so the grant check reruns
                // in onRequestPermissionsResult.
                checkPermission();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void jump() {
        // First run is checked before login, so a first launch goes to the guide; the flag is
        // cleared and saved before leaving.
        if (spUserUtils.isFirstRun()) {
            spUserUtils.setFirstRun(false);
            spUserUtils.savePreferences();
            startActivity(new Intent(this, GuideActivity.class));
        } else if (StringUtils.isEmpty(spUserUtils.getUid())) {
            startActivity(new Intent(this, LoginActivity.class));

        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        // Finishing removes the launch screen, so back from the next screen does not return here.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping cancels the countdown so jump does not fire while the screen is hidden.
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A countdown that had started restarts from a full four seconds after the activity returns
        // to the foreground.
        if (timer != null && countdownStarted)
            timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels before teardown so a pending tick or finish does not run on a destroyed
        // activity.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
