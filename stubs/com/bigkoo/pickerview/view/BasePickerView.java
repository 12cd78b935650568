/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: a
 * dialog at the bottom of the screen with a bar (cancel, title, submit) above the picker's views.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout content;
    private final Dialog dialog;

    BasePickerView(Context context, String cancelText, String title, String submitText,
                   int cancelColor, int titleColor, int submitColor, int titleSize, boolean outSideCancelable) {
        this.context = context;
        // The picker is always a Dialog in this stub, whereas Android-PickerView by default adds
        // its view to the activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(cancelText, cancelColor, 16);
        final TextView submit = text(submitText, submitColor, 16);
        bar.addView(cancel);
        bar.addView(text(title, titleColor, titleSize), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        root.addView(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submit(submit);
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(String text, int color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        view.setPadding(36, 30, 36, 30);
        return view;
    }

    /** Hands the choice to the listener; the dialog is already closed. */
    abstract void submit(View submitView);

    public void show() {
        dialog.show();
    }
}
