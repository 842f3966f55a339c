package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;

/**
 * Binds ShareActivity's text view, its share button and its back control.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view2131231083;

  private View view2131230774;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.mTextTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'share'");
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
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
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTv = null;

    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
