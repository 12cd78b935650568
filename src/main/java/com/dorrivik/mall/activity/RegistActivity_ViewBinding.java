/*
 * Binds RegistActivity's registration form: six text inputs, an agreement checkbox, the
 * code-sending text, the submit button and the agreement text. The last three are also click
 * targets routed to onViewClicked with the tapped view. Each of those three views is kept in a
 * field of this binding for unbind. unbind nulls all ten activity fields, detaches the three
 * listeners and throws if called twice.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View tvCodeView;
  private View btnLoginView;
  private View tvXieyiView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Views are searched under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // The field named email is filled from the view whose id is ed_username.
    target.email = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'email'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mEdPasswordSecond = Utils.findRequiredViewAsType(source, R.id.ed_password_second, "field 'mEdPasswordSecond'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'mInvitationCode'", EditText.class);
    // Each lookup throws if the id is missing or has another type, so the layout must carry all
    // these ids.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    // tv_code serves as field and click target from a single lookup; castView only checks its
    // type.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit goes to the same onViewClicked as the other targets, which tells them apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement text is the third and last click target bound here.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeat call fails at the check above.
    this.target = null;

    // Fields are nulled in a different order than they were bound; the order makes no difference
    // here.
    target.email = null;
    target.edPassword = null;
    target.mPhone = null;
    target.btnLogin = null;
    target.mEdPasswordSecond = null;
    target.mEdCode = null;
    target.mTvCode = null;
    target.tvXieyi = null;
    target.mInvitationCode = null;
    target.mCheckBox = null;

    // Each stored click view loses its listener before its reference is dropped.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
