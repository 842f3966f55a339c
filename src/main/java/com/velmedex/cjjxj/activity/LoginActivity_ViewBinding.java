package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;

/**
 * Looks up the login screen's views, stores them in its fields and attaches its click handlers.
 * unbind() reverses all of this.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231198;

  private View view2131230943;

  private View view2131230813;

  private View view2131230814;

  private View view2131230774;

  private View view2131231042;

  private View view2131230865;

  /**
   * Used for an activity: the window's decor view is the root that the ids are looked up in.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target: it is looked up once, then cast and checked as
    // a TextView.
    view = Utils.findRequiredView(source, R.id.userAgree, "field 'mUserAgreeTv' and method 'userAgree'");
    target.mUserAgreeTv = Utils.castView(view, R.id.userAgree, "field 'mUserAgreeTv'", TextView.class);
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgree();
      }
    });
    target.mMobileEd = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileEd'", EditText.class);
    target.mPwdEd = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPwdEd'", EditText.class);
    // The login button is both stored and bound to login(). Its enabled state is set by the text
    // watchers.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLoginBtn' and method 'login'");
    target.mLoginBtn = Utils.castView(view, R.id.login, "field 'mLoginBtn'", Button.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // The clear buttons are stored as plain View, so no cast or type check is needed.
    view = Utils.findRequiredView(source, R.id.clearMobile, "field 'mClearMobile' and method 'clearMobile'");
    target.mClearMobile = view;
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearPwd, "field 'mClearPwd' and method 'clearPwd'");
    target.mClearPwd = view;
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Register, forgot-password and back are click-only; no field keeps them.
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd, "method 'forgetPwd'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind() can run only once; nulling target below makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbind.
    target.mUserAgreeTv = null;
    target.mMobileEd = null;
    target.mPwdEd = null;
    target.mLoginBtn = null;
    target.mClearMobile = null;
    target.mClearPwd = null;

    // Listeners are removed because each one holds the activity, which would otherwise stay
    // reachable through the views.
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
  }
}
