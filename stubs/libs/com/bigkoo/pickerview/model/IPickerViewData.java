// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.model;

/** Items implementing this are labelled by getPickerViewText(), others by toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
