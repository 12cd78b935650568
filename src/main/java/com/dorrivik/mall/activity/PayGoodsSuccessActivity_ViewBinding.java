/*
 * Binds PayGoodsSuccessActivity's btn_add as the text view mBtnAdd. Clicks on it and on back go to
 * the activity's onClick with the tapped view, and unbind removes both listeners.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;

public class PayGoodsSuccessActivity_ViewBinding implements Unbinder {
  private PayGoodsSuccessActivity target;

  /**
   * Kept only so that unbind can detach its listener, since the activity has no field for back.
   */
  private View backView;

  private View btnAddView;

  @UiThread
  public PayGoodsSuccessActivity_ViewBinding(PayGoodsSuccessActivity target) {
    // Views are searched under the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayGoodsSuccessActivity_ViewBinding(final PayGoodsSuccessActivity target, View source) {
    this.target = target;

    View view;
    // btn_add is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is click-only; the description string appears only if the view is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGoodsSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.mBtnAdd = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
