/*
 * Connects HomeSubBaseFragment's refresh layout and recycler view to the views under the given
 * root, requiring each one to exist and have the declared type. It sets up no click handlers.
 * unbind nulls both fields, and a second call throws.
 */
package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velmedex.cjjxj.R;

public class HomeSubBaseFragment_ViewBinding implements Unbinder {
  private HomeSubBaseFragment target;

  @UiThread
  public HomeSubBaseFragment_ViewBinding(HomeSubBaseFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerzView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubBaseFragment target = this.target;
    // Clearing target first makes any repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
