/*
 * Binds BillActivity's refresh layout and RecyclerView fields to their ids and attaches a
 * debouncing click listener that calls back() to the back view. The back view is kept in a field
 * so unbind can remove that listener as well as clearing the two fields. unbind works only once.
 */
package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velmedex.cjjxj.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  /**
   * Back view held so unbind can detach its listener.
   */
  private View view2131230774;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerzView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230774 = view;
    // DebouncingOnClickListener drops clicks that follow an accepted one too closely, in addition
    // to the isFastClick check inside back().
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
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener also drops its captured reference to the activity.
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
