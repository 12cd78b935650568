/*
 * Connects FenLeiListActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * activity. For the five clickable views, it also installs a debouncing listener that forwards to
 * onViewClicked and keeps a reference to the view. unbind reverses this once: it nulls the
 * activity's fields, detaches the listeners and clears the kept views, and a second call throws
 * IllegalStateException.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FenLeiListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private FenLeiListActivity target;

  /**
   * This and the next four fields keep the search, default tab, sales, price and back views so
   * unbind can detach their click listeners.
   */
  private View view2131231522;

  private View view2131231678;

  private View view2131231152;

  private View view2131231143;

  private View view2131231481;

  @UiThread
  public FenLeiListActivity_ViewBinding(FenLeiListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenLeiListActivity_ViewBinding(final FenLeiListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    view2131231522 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset is
    // posted, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'mTvZonghe' and method 'onViewClicked'");
    target.mTvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'mTvZonghe'", TextView.class);
    view2131231678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'mTvXiaoliang'", TextView.class);
    target.mSalesUp = Utils.findRequiredViewAsType(source, R.id.sales_up, "field 'mSalesUp'", ImageView.class);
    target.mTvPice = Utils.findRequiredViewAsType(source, R.id.tv_pice, "field 'mTvPice'", TextView.class);
    target.mPiceUp = Utils.findRequiredViewAsType(source, R.id.pice_up, "field 'mPiceUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales, "field 'll_sales' and method 'onViewClicked'");
    target.ll_sales = Utils.castView(view, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pice, "field 'll_pice' and method 'onViewClicked'");
    target.ll_pice = Utils.castView(view, R.id.ll_pice, "field 'll_pice'", LinearLayout.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", LinearLayout.class);
    view2131231481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llype = Utils.findRequiredViewAsType(source, R.id.llype, "field 'llype'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenLeiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the views.
    target.mRecyclerView = null;
    target.smartLayout = null;
    target.mTvSearch = null;
    target.mTvZonghe = null;
    target.mTvXiaoliang = null;
    target.mSalesUp = null;
    target.mTvPice = null;
    target.mPiceUp = null;
    target.ll_sales = null;
    target.ll_pice = null;
    target.toolbarLeftIv = null;
    target.llype = null;

    // Removing the listeners drops the views' references to the anonymous listeners that point
    // back at the activity.
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
    view2131231678.setOnClickListener(null);
    view2131231678 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
  }
}
