/*
 * Binds CaseOutActivity's three text fields to the gold, caseOutMoney and money ids, and wires
 * debouncing click listeners from the back and rule views to back() and rule(). Both views are
 * stored so unbind can detach their listeners. unbind clears the fields and throws if it is called
 * a second time.
 */
package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;

public class CaseOutActivity_ViewBinding implements Unbinder {
  private CaseOutActivity target;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view2131230774;

  /**
   * Rule view, kept so unbind can remove its listener.
   */
  private View view2131231059;

  @UiThread
  public CaseOutActivity_ViewBinding(CaseOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseOutActivity_ViewBinding(final CaseOutActivity target, View source) {
    this.target = target;

    View view;
    target.mGoldTv = Utils.findRequiredViewAsType(source, R.id.gold, "field 'mGoldTv'", TextView.class);
    target.mCaseOutMoney = Utils.findRequiredViewAsType(source, R.id.caseOutMoney, "field 'mCaseOutMoney'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The local view variable is reused for the second lookup only after the first view has been
    // saved in its field.
    view = Utils.findRequiredView(source, R.id.rule, "method 'rule'");
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoldTv = null;
    target.mCaseOutMoney = null;
    target.mMoney = null;

    // Detaching each listener releases the activity reference its anonymous listener holds.
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
  }
}
