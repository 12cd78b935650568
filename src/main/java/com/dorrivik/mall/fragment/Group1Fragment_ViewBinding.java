/*
 * Connects Group1Fragment's two bound view fields to the views in its inflated layout, and clears
 * them again. The constructor looks each view up by id and fails if a view is missing or has the
 * wrong type. unbind nulls both fields and can succeed only once.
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

public class Group1Fragment_ViewBinding implements Unbinder {
  private Group1Fragment target;

  @UiThread
  public Group1Fragment_ViewBinding(Group1Fragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recycle'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Group1Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.smartLayout = null;
  }
}
