// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** Picks a day on the framework's DatePicker, starting at today. */
public class TimePickerView extends BasePickerView {
    private final DatePicker mDatePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        // The Holo style keeps the spinner form on every API level the app runs on.
        mDatePicker = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new DatePicker(mContext, null, 0, android.R.style.Widget_Holo_DatePicker)
                : new DatePicker(mContext);
        mDatePicker.setCalendarViewShown(false);
        mContentContainer.addView(mDatePicker);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        mOptions.timeSelectListener.onTimeSelect(calendar.getTime(), v);
    }

    @Override
    protected void onCancel() {
        mOptions.timeSelectListener.onCancel();
    }
}
