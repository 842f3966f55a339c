/*
 * Connects RuleActivity's text view field and its back handler to views in a source view. The back
 * view is kept so unbind can detach its listener; unbind clears both the field and the kept view
 * and throws if the bindings were already cleared.
 */
package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  private View view2131230774;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleActivity_ViewBinding(final RuleActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails at once if the t id is missing or is not a TextView.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.t, "field 'mTv'", TextView.class);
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
    RuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first marks the binding as used, so a second unbind hits the
    // exception.
    this.target = null;

    target.mTv = null;

    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
