/*
 * Centered confirmation dialog with a caller-chosen title. Confirm calls an optional listener and
 * then closes the dialog, while cancel and taps on either filler view only close it. The title
 * goes from the String constructor into the arguments bundle and reaches the title view in
 * initView, so the key written in the constructor and the key read in initView must match.
 */
package com.dorrivik.mall.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmeria.library.base.BaseCenterDialog;
import com.dorrivik.mall.R;

/**
 * Takes its title through a constructor argument, kept in the arguments so that a fragment
 * recreated by the system shows it again.
 */
public class SafeExitDialog extends BaseCenterDialog {


    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.view_empty_1)
    View mViewEmpty1;
    @BindView(R.id.view_empty_2)
    View mViewEmpty2;
    @BindView(R.id.title)
    TextView title;

    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClick();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_safe_exit;
    }

    @Override
    public void initView(View v) {
        // Needs the arguments set by the String constructor; this class sets none when the
        // no-argument constructor is used.
        title.setText(getArguments().getString("titles"));
    }
    public SafeExitDialog(String titles) {
        Bundle args = new Bundle();
        args.putString("titles", titles);
        setArguments(args);
    }

    /**
     * Empty constructor for the fragment framework, which creates the dialog through it on
     * recreation and then restores the saved arguments.
     */
    public SafeExitDialog() {
    }
    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.view_empty_1, R.id.view_empty_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
                dismiss();
                break;
            case R.id.view_empty_1:
                dismiss();
                break;
            case R.id.view_empty_2:
                dismiss();
                break;
        }
    }

    public void setOnItemClickListener(onItemClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }
}
