/*
 * Binds six views of the share panel into fields of the activity and sends clicks on the close
 * icon, the complete text and the empty top view to one onViewClicked. All lookups run in the
 * constructor and throw at once if an id is missing. unbind clears the fields, removes the three
 * listeners and leaves the binding unusable; calling it again throws.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorrivik.mall.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private ShareActivity target;

  /**
   * Holds only the views given a listener, so unbind can remove them without touching other views.
   */
  private View[] clickViews;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Looks views up under the window's decor view, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    // The close icon is bound to a field here and listed again below for clicks, so both lookups
    // must find it.
    target.mIvGoodsDetailsDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose'", ImageView.class);
    target.mTvGoodsDetailsParameterTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_parameter_title, "field 'mTvGoodsDetailsParameterTitle'", TextView.class);
    target.mRvGoodsDetailsParameter = Utils.findRequiredViewAsType(source, R.id.rv_goods_details_parameter, "field 'mRvGoodsDetailsParameter'", RecyclerView.class);
    target.mTvGoodsDetailsParameterComplete = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_parameter_complete, "field 'mTvGoodsDetailsParameterComplete'", TextView.class);
    // v_top_empty is only needed as a View, so any view class at that id passes the type check.
    target.mVTopEmpty = Utils.findRequiredViewAsType(source, R.id.v_top_empty, "field 'mVTopEmpty'", View.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'", RelativeLayout.class);
    // These three views all call the same onViewClicked, which has to switch on the clicked view's
    // id; tv_goods_details_parameter_complete is both a field and a click target.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.iv_goods_details_dialog_close, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tv_goods_details_parameter_complete, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.v_top_empty, "method 'onViewClicked'")};
    for (View clickView : clickViews) {
      // Each view gets its own debouncing listener, which ignores a click that follows another too
      // quickly.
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
    ShareActivity target = this.target;
    // Throws on a second call rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsDetailsDialogClose = null;
    target.mTvGoodsDetailsParameterTitle = null;
    target.mRvGoodsDetailsParameter = null;
    target.mTvGoodsDetailsParameterComplete = null;
    target.mVTopEmpty = null;
    target.mRlTop = null;

    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
