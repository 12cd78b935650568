/*
 * Binds IPDiaryFragment's mRecShop, mMRecyclerView and smartLayout fields to views looked up by id
 * in the given root, requiring each to exist with the stated type. unbind detaches the target
 * first and then nulls the three fields, so a second unbind finds no target and throws
 * IllegalStateException instead of clearing again.
 */
package com.dorrivik.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IPDiaryFragment_ViewBinding implements Unbinder {
  private IPDiaryFragment target;

  @UiThread
  public IPDiaryFragment_ViewBinding(IPDiaryFragment target, View source) {
    this.target = target;

    target.mRecShop = Utils.findRequiredViewAsType(source, R.id.rec_shop, "field 'mRecShop'", RelativeLayout.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IPDiaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecShop = null;
    target.mMRecyclerView = null;
    target.smartLayout = null;
  }
}
