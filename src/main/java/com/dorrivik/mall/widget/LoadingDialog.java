package com.dorrivik.mall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading dialog for the whole app. It shows only after initMyDialog has given it an activity,
 * so showing without an init does nothing; closing forgets it, so it never outlives its request.
 */
public class LoadingDialog {

    private static Dialog dialog;
    private static TextView tipsView;
    private static Activity owner;

    public static void initMyDialog(Activity activity) {
        // Drops any earlier dialog, so only one exists at a time.
        closeMyDialog();
        owner = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER);
        content.setPadding(40, 40, 40, 40);
        content.addView(new ProgressBar(activity));
        tipsView = new TextView(activity);
        content.addView(tipsView);
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(content);
    }

    public static void showMyDialog(String tips) {
        // After a close, showing does nothing until the next init.
        if (dialog == null || owner.isFinishing()) {
            return;
        }
        tipsView.setText(tips);
        dialog.show();
    }

    public static void closeMyDialog() {
        // The dialog is not dismissed while its owner is finishing. The reference is dropped in
        // both cases.
        if (dialog != null && dialog.isShowing() && !owner.isFinishing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
