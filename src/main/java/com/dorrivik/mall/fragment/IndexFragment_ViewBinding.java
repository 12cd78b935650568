/*
 * Connects IndexFragment's view fields to the views of its inflated layout and routes taps on
 * seven of those views to the fragment's single onClick method. The constructor looks up each id
 * in source, checks the view's type and stores it in the matching fragment field. For each of the
 * seven clickable views it also keeps its own reference, so the listener can be removed later.
 * unbind reverses this by nulling every field and detaching each listener, and it may run only
 * once per binding.
 */
package com.dorrivik.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.mall.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private IndexFragment target;

  /**
   * Each of the seven view fields holds one clickable view found in the constructor, kept only so
   * unbind can clear its listener.
   */
  private View view2131231129;

  private View view2131230932;

  private View view2131231384;

  private View view2131231211;

  private View view2131231212;

  private View view2131231213;

  private View view2131231214;

  /**
   * Must run on the UI thread with the layout already inflated into source. Any id missing from
   * source, or a view of another type, makes the Utils lookups throw, so a layout change needs a
   * matching change here.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // mContentVp and mBanner are both Banner views, found under the ids viewpager and banner.
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mContentVp'", Banner.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mImgMeg = Utils.findRequiredViewAsType(source, R.id.img_meg, "field 'mImgMeg'", ImageView.class);
    target.mLlMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'mLlMsg'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRLinearBanner = Utils.findRequiredViewAsType(source, R.id.rLinear_banner, "field 'mRLinearBanner'", LinearLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRecyGoodesRushDemo = Utils.findRequiredViewAsType(source, R.id.recy_goodes_rush_demo, "field 'mRecyGoodesRushDemo'", RecyclerView.class);
    target.mLlDaojishi = Utils.findRequiredViewAsType(source, R.id.ll_daojishi, "field 'mLlDaojishi'", LinearLayout.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mLlTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'mLlTeam'", LinearLayout.class);
    target.mNewProduct = Utils.findRequiredViewAsType(source, R.id.new_product, "field 'mNewProduct'", LinearLayout.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'mRecyclerView4'", RecyclerView.class);
    target.mRecommendProduct = Utils.findRequiredViewAsType(source, R.id.recommend_product, "field 'mRecommendProduct'", LinearLayout.class);
    target.mRecyclerView5 = Utils.findRequiredViewAsType(source, R.id.recyclerView5, "field 'mRecyclerView5'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rvMiaosha1 = Utils.findRequiredViewAsType(source, R.id.rv_miaosha1, "field 'rvMiaosha1'", RoundedImageView.class);
    target.rvMiaosha2 = Utils.findRequiredViewAsType(source, R.id.rv_miaosha2, "field 'rvMiaosha2'", RoundedImageView.class);
    // findRequiredView returns the plain View, which is needed both for the listener and for
    // view2131231129. castView then checks that it is a LinearLayout before it is stored in the
    // fragment.
    View view = Utils.findRequiredView(source, R.id.ll_miaoshazhanwei, "field 'llMiaoshazhanwei' and method 'onClick'");
    target.llMiaoshazhanwei = Utils.castView(view, R.id.ll_miaoshazhanwei, "field 'llMiaoshazhanwei'", LinearLayout.class);
    view2131231129 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous accepted tap has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, so the fragment must tell the views
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.rvPintuan1 = Utils.findRequiredViewAsType(source, R.id.rv_pintuan1, "field 'rvPintuan1'", RoundedImageView.class);
    target.rvPintuan2 = Utils.findRequiredViewAsType(source, R.id.rv_pintuan2, "field 'rvPintuan2'", RoundedImageView.class);
    target.rv_miaosha3 = Utils.findRequiredViewAsType(source, R.id.rv_miaosha3, "field 'rv_miaosha3'", RoundedImageView.class);
    target.llPintuanzhanwei = Utils.findRequiredViewAsType(source, R.id.ll_pintuanzhanwei, "field 'llPintuanzhanwei'", LinearLayout.class);
    // view is reused for each clickable view; its value is copied into its own field before the
    // next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.evaluate, "field 'evaluate' and method 'onClick'");
    target.evaluate = Utils.castView(view, R.id.evaluate, "field 'evaluate'", TextView.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onClick'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more3, "field 'more3' and method 'onClick'");
    target.more3 = Utils.castView(view, R.id.more3, "field 'more3'", TextView.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // countdownView is only stored; no listener is attached to it.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.more4, "field 'more4' and method 'onClick'");
    target.more4 = Utils.castView(view, R.id.more4, "field 'more4'", TextView.class);
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to these views, so they can be collected
    // even while the fragment object itself lives on.
    target.mNestedScrollView = null;
    target.mContentVp = null;
    target.mTvSearch = null;
    target.mImgMeg = null;
    target.mLlMsg = null;
    target.mBanner = null;
    target.mRLinearBanner = null;
    target.mMarqueeView = null;
    target.mRecyclerview = null;
    target.mRecyGoodesRushDemo = null;
    target.mLlDaojishi = null;
    target.mRecyclerView3 = null;
    target.mLlTeam = null;
    target.mNewProduct = null;
    target.mRecyclerView4 = null;
    target.mRecommendProduct = null;
    target.mRecyclerView5 = null;
    target.smartLayout = null;
    target.rvMiaosha1 = null;
    target.rvMiaosha2 = null;
    target.llMiaoshazhanwei = null;
    target.rvPintuan1 = null;
    target.rvPintuan2 = null;
    target.rv_miaosha3 = null;
    target.llPintuanzhanwei = null;
    target.evaluate = null;
    target.search = null;
    target.more = null;
    target.more2 = null;
    target.more3 = null;
    target.countdownView = null;
    target.more4 = null;

    // Each listener captures target, so it is removed before the stored view is dropped; otherwise
    // the view would keep the fragment reachable.
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
  }
}
