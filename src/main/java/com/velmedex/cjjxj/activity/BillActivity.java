/*
 * Shows the user's bill records in a one-column paged list. Pull-to-refresh resets PAGE to 1 and
 * load-more increments it; both call loadData, which posts pageNum and pageSize. The response
 * either replaces or extends mList and sets the refresh layout's finished and no-more-data state.
 * A page shorter than PAGE_SIZE marks the end of the list. initData starts the first load through
 * autoRefresh.
 */
package com.velmedex.cjjxj.activity;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.adapter.BillAdapter;
import com.velmedex.cjjxj.base.Api;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.model.BillListModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillActivity extends BaseActivity {

  @BindView(R.id.recyclerzView)
  RecyclerView mRecyclerView;
  @BindView(R.id.refreshLayout)
  RefreshLayout mRefreshLayout;
  /**
   * Backing list shared with BillAdapter; loadData changes it in place and then notifies the
   * adapter.
   */
  List<BillListModel.RecordsBean> mList = new ArrayList<>();
  BillAdapter mAdapter;
  final int mColunm = 1;
  View mEmptyView;
  private static final int PAGE_SIZE = Api.PAGE_SIZE;
  private Map<String, Object> requestParam = new HashMap<>();
  /**
   * One-based number of the page most recently requested.
   */
  private int PAGE = 1;

  @Override
  protected void initView() {
    // The adapter shows this view whenever mList is empty.
    mEmptyView = LayoutInflater.from(this).inflate(R.layout.subview_empty_list, null);
    TextView subView = mEmptyView.findViewById(R.id.title);
    subView.setText("空空如也～");
    // Load-more stays off while the rows don't fill the screen, so a short first page triggers no
    // second request.
    mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        PAGE = 1;
        loadData(true);
      }
    });
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        PAGE++;
        loadData(false);
      }
    });
    mAdapter = new BillAdapter(mList);
    mAdapter.setEmptyView(mEmptyView);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, mColunm));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // With mColunm = 1, row is position + 1. For example, position 0 gives row 1 and
        // position 3 gives row 4, so only the first item gets the 10 dp top margin.
        int row = itemPosition / mColunm + 1;
        // only the first row gets a top margin
        outRect.top = row == 1 ? Utils.dip2px(10) : 0;
        outRect.bottom = 0;
        outRect.left = 0;
        outRect.right = 0;
      }
    });
  }

  @Override
  protected void initData() {
    mRefreshLayout.autoRefresh();
  }

  private void loadData(boolean isRefresh) {
    // The map is reused for every request, so the previous page's values are cleared first.
    requestParam.clear();
    requestParam.put("pageNum", PAGE);
    requestParam.put("pageSize", PAGE_SIZE);
    Helper.post("/oeServer/api/user/getUserBill", requestParam, new ResultCallback<CommonResultBean<BillListModel>>() {
      @Override
      public void onSuccess(CommonResultBean<BillListModel> result) {
        List<BillListModel.RecordsBean> list = result.getBody().getRecords();
        // A full page of PAGE_SIZE records means more may follow. Anything shorter, including zero
        // records, ends the list.
        boolean noMoreData = list.size() < PAGE_SIZE;
        if (isRefresh) {
          // Old rows are cleared only after the new first page has arrived, so they stay visible
          // while the refresh runs.
          mList.clear();
          mRefreshLayout.finishRefresh();
          mRefreshLayout.setNoMoreData(noMoreData);
        } else {
          if (!noMoreData) {
            mRefreshLayout.finishLoadMore();
          } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          }
        }
        // On refresh this fills the list just cleared; on load-more it appends after the pages
        // already shown.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
      }

      @Override
      public void onError(int code, String msg) {
        if (isRefresh) {
          mRefreshLayout.finishRefresh(false);
        } else {
          // The failed page is asked for again on the next load-more.
          PAGE--;
          mRefreshLayout.finishLoadMore(false);
        }
        mAdapter.notifyDataSetChanged();
        // Codes from 200 to 299 show no toast. For example, 500 shows msg and 204 does not.
        if (code < 200 || code >= 300) {
          toast(msg);
        }
      }
    }, this);
  }

  @OnClick(R.id.back)
  public void back() {
    // Ignores a tap that Utils.isFastClick reports as coming too soon after the previous one.
    if (Utils.isFastClick()) {
      return;
    }
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bill;
  }
}
