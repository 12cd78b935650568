/*
 * Butter Knife binding for IndexNewProductActivity. The constructor looks up five required views
 * under the source view and writes them into the activity's fields. It then routes clicks on the
 * toolbar back area and on the search text to the activity's single onViewClicked, passing the
 * tapped view. unbind clears the fields and detaches both listeners; calling it a second time
 * throws.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorrivik.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexNewProductActivity_ViewBinding implements Unbinder {
  private IndexNewProductActivity target;

  /**
   * Kept so that unbind can detach exactly the listeners attached here.
   */
  private View[] clickViews;

  @UiThread
  public IndexNewProductActivity_ViewBinding(IndexNewProductActivity target) {
    // With no root given, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexNewProductActivity_ViewBinding(final IndexNewProductActivity target, View source) {
    this.target = target;

    target.toolbarLeftIv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // toolbar_left_iv is both a bound field and a click target; this second lookup finds the same
    // view again.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'")};
    for (View clickView : clickViews) {
      // Butter Knife's debouncing listener ignores a tap that follows another too closely, so
      // rapid taps do not call onViewClicked repeatedly.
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
    IndexNewProductActivity target = this.target;
    // target doubles as the bound flag: once null, a repeat unbind fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftIv = null;
    target.ll_search = null;
    target.mMRecyclerView = null;
    target.smartLayout = null;
    target.tvSearch = null;

    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
