/*
 * Binds the views of PersonalActivity's layout to the activity's fields and sends clicks on seven
 * of them (the avatar and six rows) to its onViewClicked method. The constructor looks each view
 * up by resource id under a source view, which is the window's decor view when only the activity
 * is given. A required lookup or cast throws if the id is missing or the view has another type, so
 * the layout and these ids must stay in step. Clickable views are also kept here so that unbind,
 * which may be called only once, can detach their listeners.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null marks the bindings
   * as cleared.
   */
  private PersonalActivity target;

  /**
   * Same views as the clickable activity fields, kept as plain Views only so unbind can remove
   * their listeners.
   */
  private View ivUserView;
  private View tvLl1View;
  private View tvLl2View;
  private View tvLl3View;
  private View tvLl4View;
  private View tvLl5View;
  private View tvLl8View;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // The decor view is the window's root, so an id anywhere in the activity's window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once as a plain View so one reference serves both the typed field and the listener.
    // The description string goes into the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'mIvUser' and method 'onViewClicked'");
    target.mIvUser = Utils.castView(view, R.id.iv_user, "field 'mIvUser'", RoundedImageView.class);
    ivUserView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call, with no listener and no reference kept in
    // this class.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mWechat'", TextView.class);
    target.mQianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'mQianming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ll1, "field 'tvLl1' and method 'onViewClicked'");
    target.tvLl1 = Utils.castView(view, R.id.tv_ll1, "field 'tvLl1'", LinearLayout.class);
    tvLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll2, "field 'tvLl2' and method 'onViewClicked'");
    target.tvLl2 = Utils.castView(view, R.id.tv_ll2, "field 'tvLl2'", LinearLayout.class);
    tvLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll3, "field 'tvLl3' and method 'onViewClicked'");
    target.tvLl3 = Utils.castView(view, R.id.tv_ll3, "field 'tvLl3'", LinearLayout.class);
    tvLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll4, "field 'tvLl4' and method 'onViewClicked'");
    target.tvLl4 = Utils.castView(view, R.id.tv_ll4, "field 'tvLl4'", LinearLayout.class);
    tvLl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ll5, "field 'tvLl5' and method 'onViewClicked'");
    target.tvLl5 = Utils.castView(view, R.id.tv_ll5, "field 'tvLl5'", LinearLayout.class);
    tvLl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLl6 and tvLl7 are bound like the text views, with no click listener, unlike the other
    // LinearLayout rows.
    target.tvLl6 = Utils.findRequiredViewAsType(source, R.id.tv_ll6, "field 'tvLl6'", LinearLayout.class);
    target.huiyuan = Utils.findRequiredViewAsType(source, R.id.huiyuan, "field 'huiyuan'", TextView.class);
    target.tvLl7 = Utils.findRequiredViewAsType(source, R.id.tv_ll7, "field 'tvLl7'", LinearLayout.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitationCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ll8, "field 'tvLl8' and method 'onViewClicked'");
    target.tvLl8 = Utils.castView(view, R.id.tv_ll8, "field 'tvLl8'", LinearLayout.class);
    tvLl8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.im_xingbie = Utils.findRequiredViewAsType(source, R.id.im_xingbie, "field 'im_xingbie'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local and nulling the field makes a second call throw
    // IllegalStateException rather than clear twice.
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views of its layout.
    target.mIvUser = null;
    target.mNickName = null;
    target.mSex = null;
    target.mPhone = null;
    target.mWechat = null;
    target.mQianming = null;
    target.tvLl1 = null;
    target.tvLl2 = null;
    target.tvLl3 = null;
    target.tvLl4 = null;
    target.tvLl5 = null;
    target.tvLl6 = null;
    target.huiyuan = null;
    target.tvLl7 = null;
    target.invitationCode = null;
    target.tvLl8 = null;
    target.im_xingbie = null;

    // Each anonymous listener holds the activity, so removing it from the view breaks that link
    // before the binding's own reference is dropped.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvLl1View.setOnClickListener(null);
    tvLl1View = null;
    tvLl2View.setOnClickListener(null);
    tvLl2View = null;
    tvLl3View.setOnClickListener(null);
    tvLl3View = null;
    tvLl4View.setOnClickListener(null);
    tvLl4View = null;
    tvLl5View.setOnClickListener(null);
    tvLl5View = null;
    tvLl8View.setOnClickListener(null);
    tvLl8View = null;
  }
}
