/*
 * Shows short toasts directly on the calling thread, by posting to the main looper from any
 * thread, or with a caller-supplied layout at a chosen gravity.
 */
package com.selmeria.library.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * 吐司
 */
public class ToastUtil {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 可在任意线程调用，在主线程显示
     */
    public static void showShortToastSafe(final Context context, final String msg) {
        // Posting to the main looper gives the toast a looper thread to be created on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context, msg);
            }
        });
    }

    /**
     * 显示自定义布局的吐司
     */
    public static void show(Activity activity, View layout, int gravity) {
        Toast toast = new Toast(activity);
        toast.setView(layout);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
