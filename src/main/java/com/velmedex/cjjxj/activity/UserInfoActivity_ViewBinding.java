/*
 * Binds the user-info activity to its layout. The constructor looks up each view by id into the
 * activity's fields and attaches click listeners that forward to the activity's handler methods.
 * Each clickable view is kept in a field of this binder so that unbind can remove its listener and
 * null every reference. unbind may run only once per binder, and a second call throws.
 */
package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velmedex.cjjxj.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each of these view fields keeps one clickable view wired in the constructor, so unbind can
   * detach that exact view's listener.
   */
  private View view2131230984;

  private View view2131231092;

  private View view2131230782;

  private View view2131230968;

  private View view2131230810;

  private View view2131231213;

  private View view2131230774;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw instead of returning null when an id is missing from the
    // layout, using the quoted description in the message.
    target.mCover = Utils.findRequiredView(source, R.id.cover, "field 'mCover'");
    // The AsType variant also casts the found view to the given class, so a layout element of the
    // wrong type fails here rather than at first use.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RoundedImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mBirday = Utils.findRequiredViewAsType(source, R.id.birday, "field 'mBirday'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    // The local variable is reused for each clickable view and then stored in its own field.
    view = Utils.findRequiredView(source, R.id.nicknameItem, "method 'nicknameItem'");
    view2131230984 = view;
    // The debouncing listener filters repeated taps before doClick forwards to the activity, which
    // also has its own isFastClick guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nicknameItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.sexItem, "method 'sexItem'");
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.birdayItem, "method 'birdayItem'");
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birdayItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileItem, "method 'mobileItem'");
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.cityItem, "method 'cityItem'");
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.vipItem, "method 'vipItem'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipItem();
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even while the activity object
    // lives on.
    target.mCover = null;
    target.mHead = null;
    target.mNickname = null;
    target.mSex = null;
    target.mBirday = null;
    target.mMobile = null;
    target.mCity = null;

    // Removing each listener drops the reference from the view to the activity through its
    // anonymous listener.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
