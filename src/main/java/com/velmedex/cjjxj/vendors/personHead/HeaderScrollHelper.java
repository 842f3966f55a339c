package com.velmedex.cjjxj.vendors.personHead;

import android.view.View;

/**
 * Scroll helper for a collapsing header: a page that scrolls under the header hands out its
 * scrolling view.
 */
public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
