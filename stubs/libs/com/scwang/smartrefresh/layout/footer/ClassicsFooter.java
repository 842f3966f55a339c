// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A footer that says it is loading, or that there is no more data.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    /** Read each time the footer shows it, so a change applies to every footer. */
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    /** Only Translate exists, and it is how the layout shows the footer anyway. */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    /** The background colour. */
    public ClassicsFooter setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** The text colour. */
    public ClassicsFooter setAccentColorId(int colorId) {
        setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** The text size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        setTextSize(size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading() {
        setText("正在加载...");
    }

    @Override
    public void onNoMoreData() {
        setText(REFRESH_FOOTER_NOTHING);
    }
}
