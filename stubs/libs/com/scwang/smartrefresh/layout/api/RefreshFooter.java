// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view below the content, shown while loading more and once there is no more data.
 */
public interface RefreshFooter {

    View getView();

    void onLoading();

    void onNoMoreData();
}
