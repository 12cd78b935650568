/*
 * Butter Knife binding for MyTeamActivity2 that binds no fields. It only sends clicks on ll_sales,
 * ll_pice and rightText to the activity's onViewClicked, passing the tapped view. The three views
 * are kept in an array so that unbind can detach them.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;

public class MyTeamActivity2_ViewBinding implements Unbinder {
  private MyTeamActivity2 target;

  private View[] clickViews;

  @UiThread
  public MyTeamActivity2_ViewBinding(MyTeamActivity2 target) {
    // Views are searched under the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity2_ViewBinding(final MyTeamActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, so all three views must exist in
    // it.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.ll_sales, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ll_pice, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.rightText, "method 'onViewClicked'")};
    for (View clickView : clickViews) {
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
    // With no activity fields to clear, unbind checks and nulls target directly; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
