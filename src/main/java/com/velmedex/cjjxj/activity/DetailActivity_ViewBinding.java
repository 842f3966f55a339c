/*
 * Connects DetailActivity's fields to views found under a root view and routes taps on readTv and
 * back to the activity's read() and back(). The one-argument constructor uses the window's decor
 * view as the root. Each lookup requires the id to exist and be the declared type. unbind clears
 * the fields and detaches both listeners, and a second call throws.
 */
package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.vendors.DetailsTv;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View view2131231038;

  private View view2131230774;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.read, "field 'mRead'", RelativeLayout.class);
    // The same readTv view is used both as the mReadTv field and as the click source. The
    // description names both, for the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.readTv, "field 'mReadTv' and method 'read'");
    target.mReadTv = Utils.castView(view, R.id.readTv, "field 'mReadTv'", DetailsTv.class);
    // The view is kept so that unbind can remove its listener later.
    view2131231038 = view;
    // DebouncingOnClickListener filters rapid repeat taps before read() runs, in addition to the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read();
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
    DetailActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTitle = null;
    target.mRead = null;
    target.mReadTv = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
