package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;

/**
 * Binds HomeTab1Fragment's list; no click handlers.
 */
public class HomeTab1Fragment_ViewBinding implements Unbinder {
  private HomeTab1Fragment target;

  @UiThread
  public HomeTab1Fragment_ViewBinding(HomeTab1Fragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerzView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTab1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
