/*
 * Shows a dialog with an optional title and subtitle, a content text in which two fixed marker
 * strings become tappable links, and two buttons. The caller passes the texts to a constructor,
 * may set either or both listeners, and then shows the dialog; onCreate applies the stored texts
 * and wires the views. A button click dismisses first, then notifies OnxieyiClickListener before
 * OnActionClickListener, and calls each one only if it is set.
 */
package com.dorrivik.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.mall.R;

/**
 * Two-button dialog. In the content, 《注册协议》 and 《隐私政策》 are links for an
 * OnxieyiClickListener. A button click closes the dialog and tells whichever listener is set.
 */
public class ActionDialog extends Dialog {

    private static final String ZHUCE = "《注册协议》";
    private static final String YINSI = "《隐私政策》";

    private final String title;
    private final String subTitle;
    private final String content;
    private final String leftBtn;
    private final String rightBtn;
    private OnxieyiClickListener onxieyiClickListener;
    private OnActionClickListener onActionClickListener;

    public interface OnxieyiClickListener {
        void onLeftClick();

        void onRightClick();

        void onZhuce();

        void onyinsi();
    }

    public interface OnActionClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Passes an empty subtitle, which showOrHide turns into a hidden subtitle view.
     */
    public ActionDialog(Context context, String title, String content, String leftBtn, String rightBtn) {
        this(context, title, "", content, leftBtn, rightBtn);
    }

    public ActionDialog(Context context, String title, String subTitle, String content, String leftBtn, String rightBtn) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
    }

    public void setOnxieyiClickListener(OnxieyiClickListener listener) {
        onxieyiClickListener = listener;
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        onActionClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action);
        // TextUtils.isEmpty treats null and "" alike, so either value hides the view instead of
        // showing a blank line.
        showOrHide(findViewById(R.id.dialog_action_title), title);
        showOrHide(findViewById(R.id.dialog_action_subtitle), subTitle);
        TextView contentView = findViewById(R.id.dialog_action_content);
        SpannableString text = new SpannableString(content);
        // Only the first occurrence of each marker becomes a link. If a marker is missing from the
        // content, that text stays plain.
        link(text, ZHUCE, true);
        link(text, YINSI, false);
        contentView.setText(text);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView left = findViewById(R.id.dialog_action_left);
        left.setText(leftBtn);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callbacks run, so a listener that opens another dialog does
                // not stack it on this one.
                dismiss();
                if (onxieyiClickListener != null) onxieyiClickListener.onLeftClick();
                if (onActionClickListener != null) onActionClickListener.onLeftClick();
            }
        });
        TextView right = findViewById(R.id.dialog_action_right);
        right.setText(rightBtn);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onxieyiClickListener != null) onxieyiClickListener.onRightClick();
                if (onActionClickListener != null) onActionClickListener.onRightClick();
            }
        });
    }

    private static void showOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void link(SpannableString text, String name, final boolean zhuce) {
        // Example: in content "读《注册协议》" the marker starts at index 1 and has 6 characters, so the
        // span covers indices 1 to 7.
        int start = text.toString().indexOf(name);
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Link taps are ignored when only OnActionClickListener is set, because that
                // interface has no link callbacks.
                if (onxieyiClickListener == null) return;
                if (zhuce) onxieyiClickListener.onZhuce();
                else onxieyiClickListener.onyinsi();
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
