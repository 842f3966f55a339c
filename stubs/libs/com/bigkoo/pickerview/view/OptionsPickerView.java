// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Three linked NumberPickers: options2.get(i) holds the second-level items of first-level item i,
 * and options3.get(i).get(j) the third-level items under those two.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < mWheels.length; i++) {
            NumberPicker wheel = new NumberPicker(mContext);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(options.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        options.textSizeContent, mContext.getResources().getDisplayMetrics()));
            }
            mContentContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mWheels[i] = wheel;
        }
        // The first wheel refills the second (and so the third); the second refills the third.
        mWheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        mWheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird();
            }
        });
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        fill(mWheels[0], mOptions1);
        fillSecond();
    }

    private void fillSecond() {
        fill(mWheels[1], mOptions2.get(mWheels[0].getValue()));
        fillThird();
    }

    private void fillThird() {
        fill(mWheels[2], mOptions3.get(mWheels[0].getValue()).get(mWheels[1].getValue()));
    }

    /** Shows the items' labels on the wheel and selects the first. */
    private static void fill(NumberPicker wheel, List<?> items) {
        // A wheel needs at least one value, so an empty list shows one blank row.
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Clear the old labels first: NumberPicker rejects a range longer than its labels.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    protected void onSubmit(View v) {
        mOptions.optionsSelectListener.onOptionsSelect(mWheels[0].getValue(), mWheels[1].getValue(), mWheels[2].getValue(), v);
    }

    @Override
    protected void onCancel() {
        mOptions.optionsSelectListener.onCancel();
    }
}
