package com.velmedex.cjjxj.activity;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.adapter.HomeTab2Adapter;
import com.velmedex.cjjxj.base.BaseFragment;
import com.velmedex.cjjxj.base.CommonResultListBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.model.FindModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Discover tab: a three-column grid of FindModel items below one header image.
 */
public class HomeTab2Fragment extends BaseFragment {
    @BindView(R.id.recyclerzView)
    RecyclerView mRecyclerView;
    List<FindModel> mList = new ArrayList<>();
    HomeTab2Adapter mAdapter;
    final int mColunm = 3;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.home_tab2_fragment, null);
    }

    @Override
    protected void initView() {
        mAdapter = new HomeTab2Adapter(mList);

        // mColunm sets both the grid span count here and the spacing math below, so the two always
        // agree.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, mColunm));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 is treated as the header and gets no spacing.
                int position = parent.getChildAdapterPosition(view); // item position
                if (position == 0) {
                    outRect.right = 0;
                    outRect.left = 0;
                    outRect.bottom = 0;
                    outRect.top = 0;
                    return;
                }
                // Shift by one so the first list item is index 0. Example: adapter position 5
                // becomes index 4, which is column 2, row 2.
                position = position - 1;
                int column = (position % mColunm) + 1; // item column
                int row = (position / mColunm) + 1;
                int dis = Utils.dip2px(10.0F);
                outRect.top = dis;
                // The row count is the size divided by 3, rounded up. For example, 7 items give 3
                // rows, so only the items in row 3 get a bottom gap.
                outRect.bottom = row == ((mList.size() + mColunm - 1) / mColunm) ? dis : 0;//如果是最后一行，则需要绘制底部
                outRect.left = 0;
                // Items in the last column get no right gap, so the grid ends flush with the right
                // edge.
                outRect.right = column == mColunm ? 0 : dis;
            }
        });

        View headView = LayoutInflater.from(mActivity).inflate(R.layout.head_sign_in, null);
        Helper.loadImage(mActivity, R.mipmap.find_t, headView.findViewById(R.id.image));
        mAdapter.setHeaderView(headView);
    }

    @Override
    protected void initData() {
        showLoading("加载中...");
        Helper.post("/oeServer/api/banner/getDiscover", new HashMap<>(), new ResultCallback<CommonResultListBean<FindModel>>() {
            @Override
            public void onSuccess(CommonResultListBean<FindModel> result) {
                // Items are appended rather than replaced, so each successful response adds to the
                // list.
                mList.addAll(result.getBody());
                mAdapter.notifyDataSetChanged();
                dismissLoading();
            }

            @Override
            public void onError(int code, String error) {
                toast(error);
                dismissLoading();
            }
        }, mActivity, false);
    }
}
