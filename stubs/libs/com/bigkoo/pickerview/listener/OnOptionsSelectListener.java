// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The positions chosen on the three wheels; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);

    void onCancel();
}
