/*
 * Assigns ClassFragment's two RecyclerView fields from the inflated view in the constructor and
 * sets them back to null in unbind(). Once unbind() has run the target is dropped, so a second
 * call throws.
 */
package com.dorrivik.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a RecyclerView.
    target.mRecyLeft = Utils.findRequiredViewAsType(source, R.id.recy_left, "field 'mRecyLeft'", RecyclerView.class);
    target.mRecyRight = Utils.findRequiredViewAsType(source, R.id.recy_right, "field 'mRecyRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyLeft = null;
    target.mRecyRight = null;
  }
}
