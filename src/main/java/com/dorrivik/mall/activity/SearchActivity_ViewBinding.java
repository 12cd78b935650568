/*
 * Binds the search screen's views into fields of the activity and routes clicks on four views to
 * its onViewClicked, then undoes both in unbind. The constructor does all lookups at once, so
 * every listed id must exist in source when it runs. After unbind, the activity's fields are null
 * and the listeners are removed; a second unbind throws.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.dorrivik.mall.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null on unbind, which marks the
   * binding as cleared.
   */
  private SearchActivity target;

  /**
   * The views that got a click listener, kept so unbind removes exactly those listeners.
   */
  private View[] clickViews;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With only the activity given, views are searched under its window's decor view, so its
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.mToolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'mTvSearch'", EditText.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FlowLayout.class);
    target.mHotSearch = Utils.findRequiredViewAsType(source, R.id.hotSearch, "field 'mHotSearch'", FlowLayout.class);
    target.mHot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'mHot'", LinearLayout.class);
    // toolbar_right_tv is both bound to a field above and listed here, so it also takes clicks;
    // onViewClicked must tell the four apart by the view it receives.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.toolbar_right_tv, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'")};
    for (View clickView : clickViews) {
      // ButterKnife's debouncing listener drops a click that comes too soon after another, then
      // calls doClick.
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarRightTv = null;
    target.mTvSearch = null;
    target.mFl = null;
    target.mHotSearch = null;
    target.mHot = null;

    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
