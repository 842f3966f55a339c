/*
 * Binds RegisterActivity's fields and click handlers to views found by id in a source view. Three
 * views, userAgree, getCode and register, are each assigned to a field and given a listener; the
 * four text inputs are only assigned. back and back2 both route to the same back method. Each
 * clickable view is kept in its own field so unbind can remove its listener; unbind nulls every
 * field it set and throws if called twice.
 */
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
import com.velmedex.cjjxj.vendors.CountDownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231198;

  private View view2131230868;

  private View view2131231042;

  private View view2131230774;

  private View view2131230775;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the search root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, since it is needed both as a typed field and as a
    // plain View for the listener.
    view = Utils.findRequiredView(source, R.id.userAgree, "field 'mUserAgreeTv' and method 'userAgree'");
    // castView fails if the view with this id is not a TextView, naming the field in the message.
    target.mUserAgreeTv = Utils.castView(view, R.id.userAgree, "field 'mUserAgreeTv'", TextView.class);
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgree();
      }
    });
    target.mMobileEd = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileEd'", EditText.class);
    target.mCodeEd = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEd'", EditText.class);
    target.mInviteCodeEd = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'mInviteCodeEd'", EditText.class);
    target.mPwdEd = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPwdEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCodeTv' and method 'getCode'");
    // The layout must use CountDownTextView at the getCode id, or this cast fails at bind time.
    target.mGetCodeTv = Utils.castView(view, R.id.getCode, "field 'mGetCodeTv'", CountDownTextView.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegisterBtn' and method 'register'");
    target.mRegisterBtn = Utils.castView(view, R.id.register, "field 'mRegisterBtn'", Button.class);
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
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
    // The second back view calls the same target method, so both views close the screen the same
    // way.
    view = Utils.findRequiredView(source, R.id.back2, "method 'back'");
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeated unbind throw instead of touching
    // already-cleared fields.
    this.target = null;

    target.mUserAgreeTv = null;
    target.mMobileEd = null;
    target.mCodeEd = null;
    target.mInviteCodeEd = null;
    target.mPwdEd = null;
    target.mGetCodeTv = null;
    target.mRegisterBtn = null;

    // Every stored view has its listener cleared, because those listeners keep a reference to the
    // final target.
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
