package com.velmedex.cjjxj.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.adapter.SignInAdapter;
import com.velmedex.cjjxj.base.Api;
import com.velmedex.cjjxj.base.BaseFragment;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.CommonResultListBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.event.LogoutEvent;
import com.velmedex.cjjxj.model.SignInModel;
import com.velmedex.cjjxj.utils.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sign-in tab: the class templates with sign-in / skip buttons under a header image.
 */
public class HomeTab1Fragment extends BaseFragment {

    @BindView(R.id.recyclerzView)
    RecyclerView mRecyclerView;

    List<SignInModel> mList = new ArrayList<>();

    SignInAdapter mAdapter;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.home_tab1_fragment, null);
    }

    @Override
    protected void initView() {
        mAdapter = new SignInAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

        View headView = LayoutInflater.from(mActivity).inflate(R.layout.head_sign_in, null);
        Helper.loadImage(mActivity, R.mipmap.find_t, headView.findViewById(R.id.image));
        mAdapter.setHeaderView(headView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Helper.isLogin()) {
                    Helper.login(mActivity);
                    return;
                }
                // position is the data position; the header is not counted.
                signIn(mList.get(position), view.getId() == R.id.signIn ? 1 : 2);
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        Helper.post(Api.SIGN_IN_STATUS, new HashMap<String, Object>(), new ResultCallback<CommonResultListBean<SignInModel>>() {
            @Override
            public void onSuccess(CommonResultListBean<SignInModel> result) {
                mList.clear();
                mList.addAll(result.getBody());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                toast(error);
            }
        }, mActivity, false);
    }

    /**
     * state 1 signs in, 2 skips the class.
     */
    private void signIn(final SignInModel item, final int state) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("templateId", item.getId());
        map.put("state", state);
        Helper.post(Api.SIGN_IN, map, new ResultCallback<CommonResultBean<String>>() {
            @Override
            public void onSuccess(CommonResultBean<String> result) {
                // A signed item shows "已签到" / "已逃课" and its buttons are no longer armed.
                item.setSignState(String.valueOf(state));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                toast(error);
            }
        }, mActivity);
    }

    @Override
    protected boolean isListerLoginCB() {
        return true;
    }

    @Override
    protected void loginFinishCb() {
        loadData();
    }

    @Override
    protected void logoutFinishCb(LogoutEvent event) {
        loadData();
    }
}
