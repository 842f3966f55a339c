package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;

/**
 * ButterKnife binding for HomeTab2Fragment: only assigns the grid, with no click handlers.
 */
public class HomeTab2Fragment_ViewBinding implements Unbinder {
  private HomeTab2Fragment target;

  @UiThread
  public HomeTab2Fragment_ViewBinding(HomeTab2Fragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerzView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTab2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
