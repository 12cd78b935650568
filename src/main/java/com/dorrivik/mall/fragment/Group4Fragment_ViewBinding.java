/*
 * Finds the fragment's list view and refresh layout by id in the inflated view and stores them in
 * its fields. unbind sets both fields back to null.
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

public class Group4Fragment_ViewBinding implements Unbinder {
  private Group4Fragment target;

  @UiThread
  public Group4Fragment_ViewBinding(Group4Fragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type. The quoted field name appears
    // in that error.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recycle'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Group4Fragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.smartLayout = null;
  }
}
