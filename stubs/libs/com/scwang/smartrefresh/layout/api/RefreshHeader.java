// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view above the content, shown while pulling and refreshing.
 */
public interface RefreshHeader {

    View getView();

    /** release: the pull has gone far enough to refresh when let go. */
    void onPulling(boolean release);

    void onRefreshing();
}
