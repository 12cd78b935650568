/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the inflated view and
 * stores them in its fields, then clears both fields again in unbind. A view that is missing or of
 * another type makes the lookup fail at bind time.
 */
package com.dorrivik.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceivingFragment_ViewBinding implements Unbinder {
  private ReceivingFragment target;

  @UiThread
  public ReceivingFragment_ViewBinding(ReceivingFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recycle'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivingFragment target = this.target;
    // Unbinding works only once. The stored target is nulled before the fields are cleared, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.smartLayout = null;
  }
}
