package com.velmedex.cjjxj.activity;

import android.text.Html;

import com.velmedex.cjjxj.R;

/**
 * The user agreement, shown as RuleActivity shows its rules. ButterKnife binds it through
 * RuleActivity_ViewBinding, found on the superclass.
 */
public class UserAgreementActivity extends RuleActivity {

    @Override
    protected void initView() {
        mTv.setText(Html.fromHtml(getString(R.string.user_agreement)));
    }
}
