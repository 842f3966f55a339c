package com.velmedex.cjjxj.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.Api;
import com.velmedex.cjjxj.base.BaseFragment;
import com.velmedex.cjjxj.base.CommonResultListBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.model.NewsClassModel;
import com.velmedex.cjjxj.utils.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home tab: one HomeSubBaseFragment page per news class, under tabs with the class names.
 */
public class HomeTab0Fragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    List<NewsClassModel> mClassList = new ArrayList<>();

    NewsClassAdapter mAdapter;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.home_tab0_fragment, null);
    }

    @Override
    protected void initView() {
        // Child fragment manager, so the pages belong to this fragment and see it as their parent.
        mAdapter = new NewsClassAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        Helper.post(Api.NEWS_CLASS, new HashMap<String, Object>(), new ResultCallback<CommonResultListBean<NewsClassModel>>() {
            @Override
            public void onSuccess(CommonResultListBean<NewsClassModel> result) {
                mClassList.clear();
                mClassList.addAll(result.getBody());
                // setupWithViewPager rebuilds the tabs from getPageTitle on this change.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                toast(error);
            }
        }, mActivity, false);
    }

    class NewsClassAdapter extends FragmentPagerAdapter {

        NewsClassAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            HomeSubBaseFragment fragment = new HomeSubBaseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            bundle.putInt("type", mClassList.get(position).getId());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return mClassList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mClassList.get(position).getClassifyName();
        }
    }
}
