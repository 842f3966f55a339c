/*
 * Screen for the set-password layout with no setup of its own; its only behaviour is the back
 * view, which closes it unless Utils.isFastClick rejects the tap.
 */
package com.velmedex.cjjxj.activity;

import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.utils.Utils;

public class SetPwdActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.back)
    public void back() {
        if (Utils.isFastClick()) return;
        finish();
    }
}
