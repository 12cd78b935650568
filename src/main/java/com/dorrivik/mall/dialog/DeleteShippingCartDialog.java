/*
 * Centered confirmation dialog for deleting from the shipping cart. The confirm button calls an
 * optional listener and then closes the dialog, while cancel and the two filler views around the
 * card only close it. A caller sets the listener with setOnItemClickListener before the user taps
 * confirm; with none set, confirm just closes.
 */
package com.dorrivik.mall.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmeria.library.base.BaseCenterDialog;
import com.dorrivik.mall.R;

public class DeleteShippingCartDialog extends BaseCenterDialog {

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


    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClick();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_delete_shipping_cart;
    }

    @Override
    public void initView(View v) {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.view_empty_1, R.id.view_empty_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // The listener runs before dismiss(), so its work starts while the dialog is still
            // showing, and it runs once per tap.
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
