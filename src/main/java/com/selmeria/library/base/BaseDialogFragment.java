/*
 * Gives dialog fragments a base in which the dialog closes on the back key or on a touch outside
 * it. It also offers helpers that start an activity with or without extras, and one that shows a
 * custom toast in the centre of the screen. Subclasses that override onStart should call super, so
 * these cancel settings and the start log still apply.
 */
package com.selmeria.library.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selmeria.library.R;
import com.selmeria.library.utils.ToastUtil;
import com.orhanobut.logger.Logger;

/**
 * dialog基类
 *
 */

public class BaseDialogFragment extends DialogFragment {
    /**
     * Set per instance from the runtime class, so each subclass logs under its own simple name.
     */
    public String TAG = getClass().getSimpleName();

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(TAG+" onStart");

        Dialog dialog = getDialog();
        // 触摸空白处dialog消失
        dialog.setCanceledOnTouchOutside(true);
        // 表示点击或者用返回键可以消失
        dialog.setCancelable(true);
    }

    /**
     * activity跳转
     *
     * @param clz
     * @param bundle
     */
    public void startBaseActivity(Class<?> clz, Bundle bundle) {
        // A null bundle becomes an empty one, so the intent always receives a non-null extras
        // bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(getContext(), clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * activity 无参数跳转
     *
     * @param clz
     */
    public void startBaseActivity(Class<?> clz) {
        Intent intent = new Intent(getContext(), clz);
        startActivity(intent);
    }


    /**
     * Shows msg in the sticker toast layout, in the middle of the screen.
     */
    @SuppressLint("SupportAnnotationUsage")
    public void toastView(String msg) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // any container.
        View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.view_receivables_sticker_toast, null);
        TextView tv_view = layoutView.findViewById(R.id.tv_view);
        tv_view.setText(msg);

        ToastUtil.show(getActivity(), layoutView, Gravity.CENTER);
    }
}
