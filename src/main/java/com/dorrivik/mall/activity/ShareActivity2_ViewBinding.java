/*
 * Binds ShareActivity2's fields to views in its layout and routes clicks from three views to its
 * onViewClicked(View). The constructor looks up each required view, casts it when the activity has
 * a typed field for it, and keeps the three clickable views in this binder's fields. unbind clears
 * the activity's fields, detaches those three listeners and drops the references, and it may run
 * only once.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;

public class ShareActivity2_ViewBinding implements Unbinder {
    private ShareActivity2 target;

    @UiThread
    public ShareActivity2_ViewBinding(ShareActivity2 target) {
        // Uses the window's decor view as the search root, so the activity's content must be in
        // place before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity2_ViewBinding(final ShareActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted field name appears in the message.
        target.mTvGoodsDetailsParameterTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_parameter_title, "field 'mTvGoodsDetailsParameterTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose' and method 'onViewClicked'");
        target.mIvGoodsDetailsDialogClose = Utils.castView(view, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose'", ImageView.class);
        // Stored so unbind can clear this listener; the field is declared below the constructor,
        // which Java allows.
        view2131231047 = view;
        // Each listener forwards to the same handler, which finishes the activity for all three
        // ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'", RelativeLayout.class);
        target.mRvGoodsDetailsParameter = Utils.findRequiredViewAsType(source, R.id.rv_goods_details_parameter, "field 'mRvGoodsDetailsParameter'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_goods_details_parameter_complete, "field 'mTvGoodsDetailsParameterComplete' and method 'onViewClicked'");
        target.mTvGoodsDetailsParameterComplete = Utils.castView(view, R.id.tv_goods_details_parameter_complete, "field 'mTvGoodsDetailsParameterComplete'", TextView.class);
        view2131231579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The empty top area has no field on the activity and is only a click target, so this
        // binder alone holds it.
        view = Utils.findRequiredView(source, R.id.v_top_empty, "method 'onViewClicked'");
        view2131231705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * These hold the views given click listeners by the constructor; unbind detaches each listener
     * and then nulls the field.
     */
    private View view2131231705;
    private View view2131231579;
    private View view2131231047;

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing anything makes any later unbind call throw instead of
        // running twice.
        ShareActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvGoodsDetailsParameterTitle = null;
        target.mIvGoodsDetailsDialogClose = null;
        target.mRlTop = null;
        target.mRvGoodsDetailsParameter = null;
        target.mTvGoodsDetailsParameterComplete = null;

        // Listeners are removed through the binder's own references, because the activity fields
        // were cleared above and one view has no activity field.
        view2131231047.setOnClickListener(null);
        view2131231047 = null;
        view2131231579.setOnClickListener(null);
        view2131231579 = null;
        view2131231705.setOnClickListener(null);
        view2131231705 = null;
    }
}
