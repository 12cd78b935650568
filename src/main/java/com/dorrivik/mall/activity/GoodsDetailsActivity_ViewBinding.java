/*
 * ButterKnife binding for GoodsDetailsActivity. The constructor assigns 41 view fields on the
 * target from the layout, and unbind sets the same 41 to null. It binds no click listeners.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.iwgang.countdownview.CountdownView;
import com.dorrivik.mall.R;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // The one-argument form searches the window's decor view, so it has to run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    // The target is kept only so that unbind can clear its fields and can tell a second call
    // apart.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent from
    // the layout or the view cannot be cast to the given class.
    target.ivGoodsDetailsBack = Utils.findRequiredViewAsType(source, R.id.iv_goods_details_back, "field 'ivGoodsDetailsBack'", ImageView.class);
    target.mIvGoodsDetailsCollect = Utils.findRequiredViewAsType(source, R.id.iv_goods_details_collect, "field 'mIvGoodsDetailsCollect'", ImageView.class);
    // Field names do not always follow the ids; here mEvaluateall maps to
    // tv_goods_details_evaluate_all_f. Renaming either side means changing this line and the
    // matching line in unbind.
    target.mEvaluateall = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_evaluate_all_f, "field 'mEvaluateall'", TextView.class);
    target.llGoodsDetailsCollect = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_collect, "field 'llGoodsDetailsCollect'", LinearLayout.class);
    target.llGoodsDetailsShop = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_shop, "field 'llGoodsDetailsShop'", LinearLayout.class);
    target.llGoodsDetailsKf = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_kf, "field 'llGoodsDetailsKf'", LinearLayout.class);
    target.llSpecifications = Utils.findRequiredViewAsType(source, R.id.ll_Specifications, "field 'llSpecifications'", LinearLayout.class);
    // goods_details, mRecyclerView, recommend and pintuanrecycle are all RecyclerViews, and each
    // shows nothing until it has a LayoutManager and an adapter.
    target.mGoodsDetails = Utils.findRequiredViewAsType(source, R.id.goods_details, "field 'mGoodsDetails'", RecyclerView.class);
    target.mSale = Utils.findRequiredViewAsType(source, R.id.sale, "field 'mSale'", TextView.class);
    target.mPartnerBonus = Utils.findRequiredViewAsType(source, R.id.partnerBonus, "field 'mPartnerBonus'", TextView.class);
    target.mMemberprice = Utils.findRequiredViewAsType(source, R.id.memberprice, "field 'mMemberprice'", TextView.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mRecommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'mRecommend'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // banner is the com.youth.banner Banner widget.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // unbind only drops this reference; it does not destroy the WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // mliji is bound to tv_goods_details_cart_price, an id that does not follow the field's name.
    target.mliji = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_cart_price, "field 'mliji'", TextView.class);
    target.mkucun = Utils.findRequiredViewAsType(source, R.id.kucun, "field 'mkucun'", TextView.class);
    // Two separate CountdownViews are bound: countdownView1 here and countdownView two lines
    // below.
    target.countdownView1 = Utils.findRequiredViewAsType(source, R.id.countdownView1, "field 'countdownView1'", CountdownView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.llBaoyou = Utils.findRequiredViewAsType(source, R.id.ll_baoyou, "field 'llBaoyou'", LinearLayout.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
    target.llRemai = Utils.findRequiredViewAsType(source, R.id.ll_remai, "field 'llRemai'", LinearLayout.class);
    target.im_kefu = Utils.findRequiredViewAsType(source, R.id.im_kefu, "field 'im_kefu'", ImageView.class);
    target.maddcar = Utils.findRequiredViewAsType(source, R.id.add_car, "field 'maddcar'", TextView.class);
    target.fright = Utils.findRequiredViewAsType(source, R.id.fright, "field 'fright'", TextView.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.llGoodsDetailsBottom = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_bottom, "field 'llGoodsDetailsBottom'", LinearLayout.class);
    target.llkaiqiang = Utils.findRequiredViewAsType(source, R.id.llkaiqiang, "field 'llkaiqiang'", LinearLayout.class);
    target.llGoodsDetailsPriceF = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_price_f, "field 'llGoodsDetailsPriceF'", LinearLayout.class);
    target.llGoodsDetailsSelectF = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_select_f, "field 'llGoodsDetailsSelectF'", LinearLayout.class);
    target.rl_goods_details_top = Utils.findRequiredViewAsType(source, R.id.rl_goods_details_top, "field 'rl_goods_details_top'", RelativeLayout.class);
    // topView is typed as plain View, so a view of any kind with this id passes the lookup.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", View.class);
    target.miaosha = Utils.findRequiredViewAsType(source, R.id.miaosha, "field 'miaosha'", LinearLayout.class);
    target.ll_pintuan = Utils.findRequiredViewAsType(source, R.id.ll_pintuan, "field 'll_pintuan'", LinearLayout.class);
    target.pintuanrecycle = Utils.findRequiredViewAsType(source, R.id.pintuanrecycle, "field 'pintuanrecycle'", RecyclerView.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.llClass, "field 'llClass'", LinearLayout.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fields reachable after this.target is cleared.
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    // Every field the constructor binds is set to null here. A field added to the constructor
    // needs a matching line here too, or it keeps its view after unbind.
    target.ivGoodsDetailsBack = null;
    target.mIvGoodsDetailsCollect = null;
    target.mEvaluateall = null;
    target.llGoodsDetailsCollect = null;
    target.llGoodsDetailsShop = null;
    target.llGoodsDetailsKf = null;
    target.llSpecifications = null;
    target.mGoodsDetails = null;
    target.mSale = null;
    target.mPartnerBonus = null;
    target.mMemberprice = null;
    target.mMRecyclerView = null;
    target.mRecommend = null;
    target.mNestedScrollView = null;
    target.banner = null;
    target.webview = null;
    target.share = null;
    target.mliji = null;
    target.mkucun = null;
    target.countdownView1 = null;
    target.mTitle = null;
    target.countdownView = null;
    target.llBaoyou = null;
    target.llTuijian = null;
    target.llRemai = null;
    target.im_kefu = null;
    target.maddcar = null;
    target.fright = null;
    target.tv_guige = null;
    target.mTvNumber = null;
    target.llGoodsDetailsBottom = null;
    target.llkaiqiang = null;
    target.llGoodsDetailsPriceF = null;
    target.llGoodsDetailsSelectF = null;
    target.rl_goods_details_top = null;
    target.topView = null;
    target.miaosha = null;
    target.ll_pintuan = null;
    target.pintuanrecycle = null;
    target.llClass = null;
    target.sign = null;
  }
}
