/*
 * Connects the delete-cart dialog's fields to views found in a given view tree and routes clicks
 * on four of them to the dialog's onViewClicked. The constructor looks up each id, casts it to the
 * field's type and assigns it. unbind nulls the fields and detaches the listeners, and may run
 * only once per binding.
 */
package com.dorrivik.mall.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;

public class DeleteShippingCartDialog_ViewBinding implements Unbinder {
  private DeleteShippingCartDialog target;

  private View[] clickViews;

  @UiThread
  public DeleteShippingCartDialog_ViewBinding(final DeleteShippingCartDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The message names the field and method, which
    // makes a layout mismatch easy to trace.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mLlCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'mLlCenter'", LinearLayout.class);
    target.mViewEmpty1 = Utils.findRequiredView(source, R.id.view_empty_1, "field 'mViewEmpty1' and method 'onViewClicked'");
    target.mViewEmpty2 = Utils.findRequiredView(source, R.id.view_empty_2, "field 'mViewEmpty2' and method 'onViewClicked'");
    // Kept as an array so unbind can still reach these views after the target's fields are nulled.
    clickViews = new View[] {target.mTvCancel, target.mTvConfirm, target.mViewEmpty1, target.mViewEmpty2};
    for (View clickView : clickViews) {
      // Both buttons and both empty areas share one handler. The debouncing listener drops a
      // repeat click that arrives before the first has been handled.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteShippingCartDialog target = this.target;
    // A second unbind fails here, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mLlCenter = null;
    target.mViewEmpty1 = null;
    target.mViewEmpty2 = null;

    // Listeners are removed so the views no longer call back into the dialog after unbinding.
    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
