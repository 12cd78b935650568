/*
 * Shows a dialog fragment for entering a payment password, with title and content text taken from
 * its arguments. The fragment registers itself as the PayPwdView's input callback. When that view
 * reports finished input, the dialog closes and forwards the result to the callback set by the
 * caller. The close button only dismisses and never calls the callback.
 */
package com.dorrivik.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.widget.PayPwdView;

/**
 * 输入支付密码的对话框：标题 extra_title，内容（金额）extra_content；输满6位后关闭并回调
 */
public class PayFragment extends DialogFragment implements PayPwdView.InputCallBack {

    private PayPwdView.InputCallBack paySuccessCallBack;

    public void setPaySuccessCallBack(PayPwdView.InputCallBack paySuccessCallBack) {
        this.paySuccessCallBack = paySuccessCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, both text views keep whatever text the layout gives them.
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ((TextView) view.findViewById(R.id.tv_pay_title)).setText(arguments.getString("extra_title"));
            ((TextView) view.findViewById(R.id.tv_pay_content)).setText(arguments.getString("extra_content"));
        }
        ((PayPwdView) view.findViewById(R.id.pay_pwd_view)).setInputCallBack(this);
        view.findViewById(R.id.tv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onInputFinish(String result) {
        // Dismissed before forwarding. If no callback was set, the entered result is dropped.
        dismiss();
        if (paySuccessCallBack != null) {
            paySuccessCallBack.onInputFinish(result);
        }
    }
}
