package com.velmedex.cjjxj.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.utils.Utils;

import java.text.DecimalFormat;

public class MyBillActivity extends BaseActivity {

    /**
     * 账号金额
     */
    @BindView(R.id.money)
    TextView mMoney;

    @Override
    protected void initView() {
        // The ",###" pattern groups by thousands and shows no decimals. For example, 1234567 shows
        // as "1,234,567", and 1234.5 rounds half-even to "1,234".
        DecimalFormat df = new DecimalFormat(",###");
        // The coin value goes through a string before parsing, so any value that is not numeric,
        // including null, throws NumberFormatException.
        mMoney.setText(df.format(Double.parseDouble("" + getApp().getUserInfoModel().getGoldCoin())));
    }

    @OnClick(R.id.back)
    public void back() {
        if (Utils.isFastClick()) return;
        finish();
    }

    @OnClick(R.id.bill)
    public void bill() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(this, BillActivity.class));
    }

    @OnClick(R.id.caseOut)
    public void caseOut() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(this, CaseOutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bill;
    }
}
