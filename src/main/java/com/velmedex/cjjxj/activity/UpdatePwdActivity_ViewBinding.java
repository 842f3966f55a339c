package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.vendors.CountDownTextView;

/**
 * Binds UpdatePwdActivity's five fields and three click targets; unbind clears every one of them.
 */
public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View view2131230868;

  private View view2131231134;

  private View view2131230774;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mMobileEd = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileEd'", EditText.class);
    target.mCodeEd = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEd'", EditText.class);
    target.mPwdEd = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPwdEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCodeTv' and method 'getCode'");
    target.mGetCodeTv = Utils.castView(view, R.id.getCode, "field 'mGetCodeTv'", CountDownTextView.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitBtn' and method 'submit'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit, "field 'mSubmitBtn'", Button.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileEd = null;
    target.mCodeEd = null;
    target.mPwdEd = null;
    target.mGetCodeTv = null;
    target.mSubmitBtn = null;

    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
