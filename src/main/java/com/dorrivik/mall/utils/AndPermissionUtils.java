/*
 * Requests Android runtime permissions through AndPermission and calls a listener when the library
 * reports them granted. checkPermission stores the activity and listener, then starts the request
 * with a RuntimeRationale. On denial where some permission is permanently denied,
 * showSettingDialog lists readable permission names and offers either the app's settings page
 * (setPermission) or closing the activity. Both dialog buttons rely on the activity field that
 * checkPermission stores, so checkPermission must run before them.
 */
package com.dorrivik.mall.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorrivik.mall.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class AndPermissionUtils {
    Activity activity;
    private onPermissionListener onPermissionListener;
    /**
     * Request code handed to the settings-page launch in setPermission.
     */
    private static final int REQ_CODE_PERMISSION = 1;
    /**
     * Readable labels of the most recent permanently denied permissions, overwritten each time the
     * dialog is built.
     */
    List<String> permissionNames;


    /**
     * Each varargs element is a group of permission strings, matching the library's
     * permission(String[]...) overload. A null listener is allowed: the granted path then does
     * nothing.
     */
    public void checkPermission(Activity context, onPermissionListener onPermissionListener, @NonNull String[]... permissions) {
        this.activity = context;
        setOnPermissionListener(onPermissionListener);
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(granted -> {
                    if (onPermissionListener != null) {
                        onPermissionListener.onDoNext();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Only offer the settings page when the permissions were denied permanently
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            // When every denial is still askable, nothing happens here: no dialog
                            // appears and the listener is not called.
                            showSettingDialog(context, permissions);
                        }
                    }
                })
                .start();
    }

    private void showSettingDialog(Activity context, List<String> permissions) {
        try {
            // Converts permission strings into display names for the message; any exception while
            // building or showing the dialog is only printed, and no dialog appears.
            permissionNames = Permission.transformText(context, permissions);
            String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("我们需要以下权限")
                    .setMessage(message)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only launches the settings page; nothing in this class re-runs the
                            // request or calls the listener when the user returns.
                            setPermission();

                        }
                    })
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog cannot be cancelled, so this button or the settings
                            // button is the only way out of it.
                            activity.finish();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setPermission() {
        AndPermission.with(activity)
                .runtime()
                .setting()
                .start(REQ_CODE_PERMISSION);
    }

    /**
     * Callback used only on the granted path; there is no matching denial callback.
     */
    public interface onPermissionListener {
        void onDoNext();
    }


    private void setOnPermissionListener(onPermissionListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
    }
}
