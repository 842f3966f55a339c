/*
 * Wires a MyBillActivity to its views: the constructor looks up the money text view and three
 * clickable views by id. It keeps the clickable views in fields and gives each a debouncing
 * listener that calls the activity's back, bill or caseOut method. unbind reverses all of this and
 * may run only once, since a second call finds target null and throws.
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

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  private View view2131230774;

  private View view2131230780;

  private View view2131230799;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // With no source view given, lookups search the activity window's decor view, so the layout
    // must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails here if the id is missing or the view is not a TextView, so a
    // layout mismatch shows up at bind time rather than as a later null.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bill, "method 'bill'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bill();
      }
    });
    view = Utils.findRequiredView(source, R.id.caseOut, "method 'caseOut'");
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.caseOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.mMoney = null;

    // Each listener is removed as well as the view reference, because the anonymous listeners hold
    // the final target activity.
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
  }
}
