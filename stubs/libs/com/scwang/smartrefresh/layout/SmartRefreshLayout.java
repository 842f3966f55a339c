// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (from XML) between a header and a footer, stacked vertically. The header
 * shows while the content is pulled down from its top and while refreshing; the footer shows while
 * loading more and once there is no more data. Load-more fires when a RecyclerView content is
 * scrolled to its end.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    /** Pull distance that starts a refresh when let go. */
    private static final int TRIGGER_DP = 60;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshHeader mHeader;
    private final RefreshFooter mFooter;
    private View mContent;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private final int mTouchSlop;
    private final float mTrigger;
    private float mDownY;

    private final Runnable mCheckLoadMore = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        mHeader.getView().setVisibility(GONE);
        mFooter.getView().setVisibility(GONE);
        addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The XML child follows the header; it takes the height left over by header and footer. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(1);
        LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
        mContent.setLayoutParams(lp);
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mContent instanceof RecyclerView) {
            // also called with dy 0 after a layout that changes the visible items
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    removeCallbacks(mCheckLoadMore);
                    post(mCheckLoadMore);
                }
            });
        }
    }

    private void checkLoadMore() {
        if (mLoadMoreListener == null || mNoMoreData || mLoading || mRefreshing) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) mContent;
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0
                || recyclerView.canScrollVertically(1)) {
            return;
        }
        // at the end and unable to scroll up either: the content does not fill the view
        if (!mEnableLoadMoreWhenContentNotFull && !recyclerView.canScrollVertically(-1)) {
            return;
        }
        mLoading = true;
        mFooter.onLoading();
        mFooter.getView().setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    /** Taken off the screen, the layout drops a refresh or load-more that is under way. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        finishRefresh(false);
        finishLoadMore(false);
    }

    private boolean canPull() {
        return mEnableRefresh && !mRefreshing && !mLoading && mContent != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return canPull() && ev.getY() - mDownY > mTouchSlop && !mContent.canScrollVertically(-1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        View header = mHeader.getView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The header only switches between hidden and shown at its own height and does not
                // follow the finger, unlike the library, which moves the header and content with
                // the pull.
                mHeader.onPulling(dy >= mTrigger);
                header.setVisibility(dy > 0 ? VISIBLE : GONE);
                break;
            case MotionEvent.ACTION_UP:
                if (dy >= mTrigger) {
                    startRefresh();
                } else {
                    header.setVisibility(GONE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                header.setVisibility(GONE);
                break;
        }
        return true;
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.onRefreshing();
        mHeader.getView().setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    /**
     * The refresh listener runs straight away inside this call, with no header animation first,
     * whereas the library scrolls the header into view before it refreshes.
     */
    @Override
    public boolean autoRefresh() {
        if (!canPull()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** success only matters to the real spinner's animation; here the header just goes. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        mHeader.getView().setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * success is ignored and the footer just hides again, while the library's footer first shows a
     * finished or failed state.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooter();
        return this;
    }

    private void updateFooter() {
        if (mLoading) {
            return;
        }
        if (mNoMoreData) {
            mFooter.onNoMoreData();
        }
        mFooter.getView().setVisibility(mNoMoreData ? VISIBLE : GONE);
    }
}
