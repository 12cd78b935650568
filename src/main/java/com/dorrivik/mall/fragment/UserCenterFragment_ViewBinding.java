/*
 * Connects twelve fields of the user center fragment to views found by id and sends clicks from
 * seven views to the fragment's onClick. Fields and click targets are looked up separately. The
 * click array holds its own references to those ids, so unbind can detach listeners after the
 * fields have been nulled. Every lookup is required, so a missing id or wrong view class stops
 * construction with an exception that names the field or method.
 */
package com.dorrivik.mall.fragment;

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
import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  private View[] clickViews;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    target.fenxiaoshang = Utils.findRequiredViewAsType(source, R.id.fenxiaoshang, "field 'fenxiaoshang'", TextView.class);
    target.llMyShop = Utils.findRequiredViewAsType(source, R.id.ll_my_shop, "field 'llMyShop'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.tvCheckOrder = Utils.findRequiredViewAsType(source, R.id.tvCheckOrder, "field 'tvCheckOrder'", TextView.class);
    target.mRcvOrderType = Utils.findRequiredViewAsType(source, R.id.rcvOrderType, "field 'mRcvOrderType'", RecyclerView.class);
    target.mRcvTools = Utils.findRequiredViewAsType(source, R.id.rcvTools, "field 'mRcvTools'", RecyclerView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Bound as a LinearLayout; the cast throws if the layout puts another view class at this id.
    target.tvCustomerOrder = Utils.findRequiredViewAsType(source, R.id.tv_customer_order, "field 'tvCustomerOrder'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    // llOrder and the two RecyclerViews are display fields only; none of them is among the click
    // targets below.
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    // These seven ids are the only views that report clicks. ivPic, ll_collect and the others are
    // looked up a second time here even though they are also fields.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.ivPic, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.ll_my_shop, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.ll_recommend, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tvCheckOrder, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.ll_set, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tv_customer_order, "method 'onClick'")};
    // Each view gets its own debouncing listener, which ignores a repeat tap arriving before the
    // previous one has been handled.
    for (View clickView : clickViews) {
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on unchanged, so the fragment sees which of the seven views
          // was tapped.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fenxiaoshang = null;
    target.llMyShop = null;
    target.llRecommend = null;
    target.tvCheckOrder = null;
    target.mRcvOrderType = null;
    target.mRcvTools = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvCustomerOrder = null;
    target.llCollect = null;
    target.llOrder = null;
    target.ll_set = null;

    // Uses the separately held array, since the matching fields were already set to null just
    // above.
    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
