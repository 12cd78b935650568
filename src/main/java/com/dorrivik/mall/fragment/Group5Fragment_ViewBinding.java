/*
 * Binds and releases the two views the order fragment needs. The constructor looks up the list and
 * the refresh layout by id in the inflated view and assigns them to the fragment's fields, and
 * unbind sets those fields back to null.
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

public class Group5Fragment_ViewBinding implements Unbinder {
  private Group5Fragment target;

  @UiThread
  public Group5Fragment_ViewBinding(Group5Fragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recycle'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Group5Fragment target = this.target;
    // Unbinding works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.smartLayout = null;
  }
}
