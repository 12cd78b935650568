/*
 * Shows a loading dialog when a request starts and closes it when the request finishes, through
 * LoadingDialog's static methods. The constructors only decide whether the dialog is set up for an
 * activity and which tips text it shows.
 */
package com.dorrivik.mall.http.callback;

import android.app.Activity;

import com.dorrivik.mall.widget.LoadingDialog;
import com.lzy.okgo.request.base.Request;

public abstract class DialogCallback<T> extends JsonCallback<T> {
    private String tips = "";

    public DialogCallback() {

    }


    public DialogCallback(Activity activity) {
        if (activity != null) {
            LoadingDialog.initMyDialog(activity);
        }
    }

    /**
     * Unlike the one-argument form, there is no null check here; order alone decides whether the
     * dialog is set up.
     */
    public DialogCallback(Activity activity, boolean order) {
        if (order) {
            LoadingDialog.initMyDialog(activity);
        }
    }

    public DialogCallback(Activity activity, boolean order, String tips) {
        if (order) {
            this.tips = tips;
            LoadingDialog.initMyDialog(activity);
        }
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Runs for every request whatever constructor was used, so show and close are called even
        // when no dialog was set up.
        LoadingDialog.showMyDialog(tips);
    }


    @Override
    public void onFinish() {
        LoadingDialog.closeMyDialog();
    }

}
