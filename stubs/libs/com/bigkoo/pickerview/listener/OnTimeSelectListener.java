// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The chosen day at 00:00; v is the confirm button. */
    void onTimeSelect(Date date, View v);

    void onCancel();
}
