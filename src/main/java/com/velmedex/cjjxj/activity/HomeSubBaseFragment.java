/*
 * Shows one paged news list for the classify id given in the fragment arguments, as a
 * single-column grid that a header-scroll container can scroll. loadData requests page 1 on
 * refresh or the next page on load-more. onSuccess replaces or extends mList, updates the
 * load-more footer and calls calcHeight. calcHeight measures the whole list and posts a
 * HomeSubFgEvent with the height, the tab index and the parent fragment's hash, so the parent can
 * size its container, up to MAX_HEIGHT. Logging in reloads from page 1, logging out clears the
 * list, and tapping an item opens DetailActivity after checking the login.
 */
package com.velmedex.cjjxj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.adapter.HomeSubBaseAdapter;
import com.velmedex.cjjxj.base.Api;
import com.velmedex.cjjxj.base.BaseFragment;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.event.HomeSubFgEvent;
import com.velmedex.cjjxj.event.LogoutEvent;
import com.velmedex.cjjxj.model.NewsListModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.vendors.personHead.HeaderScrollHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeSubBaseFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerzView)
    RecyclerView mRecyclerView;

    List<NewsListModel.RecordsBean> mList = new ArrayList<>();

    HomeSubBaseAdapter mAdapter;

    /**
     * One more row than Api.PAGE_SIZE is requested, and the same number marks the last page. If
     * Api.PAGE_SIZE were 10, 11 rows are asked for, and a reply with 10 or fewer ends paging.
     */
    private final static int PAGE_SIZE = Api.PAGE_SIZE+1;

    /**
     * The page number is 1-based. loadData raises it before a load-more and onError lowers it
     * again.
     */
    private int PAGE = 1;

    /**
     * While this is 0, calcHeight does nothing, so no height events are posted until setMAX_HEIGHT
     * is called.
     */
    private int MAX_HEIGHT = 0;

    /**
     * Once the measured height reaches MAX_HEIGHT, later loads stop posting events. Login and
     * logout reset it to 0.
     */
    private int mLastHeight = 0;

    private int mIndex = -1;

    private int mType = -1;

    /**
     * A single map is reused; it is cleared and refilled before each request.
     */
    private Map<String , Object> requestParam = new HashMap<>();


    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.comm_base_refresh, null);
    }

    public void setMAX_HEIGHT(int height){
        MAX_HEIGHT = height;
    }

    @Override
    protected void initView() {

        mIndex = getArguments().getInt("index",-1);

        mType = getArguments().getInt("type", -1);

        // Load-more is off while the rows do not fill the view, and pull-to-refresh is off. Page 1
        // is reloaded only through initData, refresh() or login.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        mRefreshLayout.setEnableRefresh(false);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);

        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter wraps mList itself, so changing the list and then calling
        // notifyDataSetChanged is enough to update the rows.
        mAdapter = new HomeSubBaseAdapter(mList);

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mRecyclerView.setAdapter(mAdapter);

        RelativeLayout empty = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.subview_empty_list, null);
        empty.setBackgroundColor(Color.WHITE);
        mAdapter.setEmptyView(empty);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A guest is sent to login, and the article does not open.
                if (!Helper.isLogin()){
                    Helper.login(mActivity);
                     return;
                }

                Intent intent = new Intent(mActivity, DetailActivity.class);
                // The position indexes the same mList the adapter shows.
                intent.putExtra("id",mList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    public void refresh() {
        loadData(true);
    }

    @Override
    protected void loginFinishCb() {

        // PAGE is not reset here because loadData(true) sets it back to 1.
        mList.clear();
        mLastHeight = 0;
        mAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Override
    protected void logoutFinishCb(LogoutEvent event) {
        mList.clear();
        // After logout the list stays empty, showing the empty view, until the next load.
        PAGE = 1;
        mLastHeight = 0;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    private void loadData(final boolean isRefresh) {

        // For example, with PAGE at 2 a load-more requests page 3. If it fails, onError sets PAGE
        // back to 2.
        if (isRefresh) {
            PAGE = 1;

        } else {
            PAGE++;
        }

        requestParam.clear();
        requestParam.put("classifyId", mType);
        requestParam.put("pageNum", PAGE);
        requestParam.put("pageSize", PAGE_SIZE);

        // The tag is kept so onDestroyView cancels a page load that is still running.
        reqTags.add(Helper.post("/oeServer/api/news/getNewsClassifyList", requestParam, new ResultCallback<CommonResultBean<NewsListModel>>() {
            @Override
            public void onSuccess(CommonResultBean<NewsListModel> data) {

                List<NewsListModel.RecordsBean> records = data.getBody().getRecords();

                boolean noMoreData = false;

                // A short page means the server has no further rows.
                if (records.size() < PAGE_SIZE) {
                    noMoreData = true;
                }

                // The old rows are cleared only when a refresh succeeds, so a failed refresh keeps
                // them on screen.
                if (isRefresh) {
                    mList.clear();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setNoMoreData(noMoreData);
                } else {

                    // A full page leaves load-more on; a short page shows the no-more-data footer.
                    if (!noMoreData) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                mList.addAll(records);
                mAdapter.notifyDataSetChanged();

                // 计算recyclerView的实际高度
                calcHeight();

            }

            @Override
            public void onError(int mErrorCode, String error) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    // The failed page is asked for again on the next load-more.
                    PAGE--;
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        }, getActivity(), false));

    }

    /**
     * 计算recyclerView的实际高度，然后发送通知
     */
    public void calcHeight() {

        // Without a maximum height there is no container to size, so nothing is posted.
        if (MAX_HEIGHT == 0){
            return;
        }

        if (mLastHeight >= MAX_HEIGHT){
            return;
        }


        // An empty list reports a height of 0 at once, without measuring.
        if (mList.isEmpty()){
            EventBus.getDefault().post(new HomeSubFgEvent(0, mIndex, getParentFragment().hashCode()));
        }else {

            // Measuring is posted so that it runs after the adapter change is handled. The exact
            // screen width and an unlimited height give the full content height.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    mLastHeight = mRecyclerView.getMeasuredHeight();

                    // The parent fragment's hash code tells receivers which container the event is
                    // for. A parent fragment is required here.
                    EventBus.getDefault().post(new HomeSubFgEvent(mLastHeight, mIndex, getParentFragment().hashCode()));
                }
            });
        }

    }

    @Override
    protected boolean isListerLoginCB() {
        return true;
    }
}
