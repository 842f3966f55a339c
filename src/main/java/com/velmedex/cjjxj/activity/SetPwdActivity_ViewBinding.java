/*
 * Binds only SetPwdActivity's back view. The constructor finds the view by id, keeps it in a field
 * and attaches a debouncing listener that calls back. unbind detaches that listener, drops both
 * references and throws if run twice.
 */
package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View view2131230774;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // When no source view is passed, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately if the layout has no back id, naming the back method in
    // the message.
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
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
