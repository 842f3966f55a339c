/*
 * Connects MainActivity's bound fields to the views with ids navigation and main_viewpager,
 * failing with a message naming the field if a view is missing or of another type, and nulls them
 * again on unbind.
 */
package com.velmedex.cjjxj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.vendors.BottomNavigationViewEx;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBv = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mBv'", BottomNavigationViewEx.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBv = null;
    target.mVp = null;
  }
}
