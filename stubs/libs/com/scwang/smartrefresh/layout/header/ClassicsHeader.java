// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A header that says what the pull will do, and that it is refreshing.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("下拉可以刷新");
    }

    /** Only Translate exists, and it is how the layout shows the header anyway. */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    /** The background colour. */
    public ClassicsHeader setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** The text colour. */
    public ClassicsHeader setAccentColorId(int colorId) {
        setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(boolean release) {
        setText(release ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onRefreshing() {
        setText("正在刷新...");
    }
}
