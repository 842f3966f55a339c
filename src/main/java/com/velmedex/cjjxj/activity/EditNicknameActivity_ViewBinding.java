/*
 * Connects EditNicknameActivity's nickname field to its EditText and routes taps on save and back
 * to the activity's save() and back() through debouncing listeners. The one-argument constructor
 * searches the window's decor view. unbind clears the field and detaches both listeners.
 */
package com.velmedex.cjjxj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.cjjxj.R;

public class EditNicknameActivity_ViewBinding implements Unbinder {
  private EditNicknameActivity target;

  private View view2131231061;

  private View view2131230774;

  @UiThread
  public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
    this.target = target;

    View view;
    // The lookup requires the view to exist and be an EditText, and reports the field name if not.
    target.mNicknameEd = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    // The save view is stored so that unbind can remove its listener.
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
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
    EditNicknameActivity target = this.target;
    // Clearing target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameEd = null;

    // Removing both listeners stops taps from reaching the activity after unbinding.
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
