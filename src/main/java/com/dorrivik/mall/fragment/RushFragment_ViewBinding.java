/*
 * Finds the fragment's list, refresh layout, countdown row and countdown view by id in the
 * inflated view and assigns them to its fields. Each lookup requires the view to exist with the
 * stated type, otherwise binding fails. unbind sets all four fields back to null.
 */
package com.dorrivik.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RushFragment_ViewBinding implements Unbinder {
  private RushFragment target;

  @UiThread
  public RushFragment_ViewBinding(RushFragment target, View source) {
    this.target = target;

    target.Datalist = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'Datalist'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.ll_daojishi = Utils.findRequiredViewAsType(source, R.id.ll_daojishi, "field 'll_daojishi'", LinearLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RushFragment target = this.target;
    // Because the target is nulled before the fields are cleared, the first unbind succeeds and
    // every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Datalist = null;
    target.smartLayout = null;
    target.ll_daojishi = null;
    target.countdownView = null;
  }
}
