/*
 * Butter Knife binding for IndexTeamActivity that only fills three view fields: the search bar,
 * the list and the refresh layout. It attaches no listeners, so unbind just nulls those fields.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorrivik.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexTeamActivity_ViewBinding implements Unbinder {
  private IndexTeamActivity target;

  @UiThread
  public IndexTeamActivity_ViewBinding(IndexTeamActivity target) {
    // Views are searched under the window's decor view, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexTeamActivity_ViewBinding(final IndexTeamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and these fields must stay in step.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTeamActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.mMRecyclerView = null;
    target.smartLayout = null;
  }
}
