/*
 * Binds LoginActivity's two text inputs and two image views. It sends clicks from five views to
 * the activity's onViewClicked with the tapped view as argument: the two image logins, the
 * forgot-password text, the login text and register. Each click view is also kept in a field of
 * this binding so that unbind can remove the listener it set. unbind clears target first, so a
 * repeat call throws.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Separate from the activity's fields because tv_forget, tv_login and register have no activity
   * field at all.
   */
  private View loginQqView;
  private View tvForgetView;
  private View loginWxView;
  private View tvLoginView;
  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each id in turn.
    View view;
    target.mEdUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'mEdUsername'", EditText.class);
    target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'mEdPassword'", EditText.class);
    // The description string only appears in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
    // castView checks the type of the view just found instead of looking it up a second time.
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: the activity gets no field for it, only the listener.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "field 'loginWx' and method 'onViewClicked'");
    target.loginWx = Utils.castView(view, R.id.login_wx, "field 'loginWx'", ImageView.class);
    loginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    registerView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the work means a failure later in unbind still leaves this binding
    // marked as cleared.
    this.target = null;

    target.mEdUsername = null;
    target.mEdPassword = null;
    target.loginQq = null;
    target.loginWx = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call into the activity.
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    loginWxView.setOnClickListener(null);
    loginWxView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
