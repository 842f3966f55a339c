/*
 * Shows the user's gold balance and the amount available to cash out. initView first fills the
 * views from an empty CaseOutModel. initData then posts getUserGold behind a loading dialog and,
 * on success, swaps in the returned model and fills the views again. The rule button opens
 * RuleActivity.
 */
package com.velmedex.cjjxj.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.model.CaseOutModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;

import java.text.DecimalFormat;
import java.util.HashMap;

public class CaseOutActivity extends BaseActivity {

  @BindView(R.id.gold)
  TextView mGoldTv;
  @BindView(R.id.caseOutMoney)
  TextView mCaseOutMoney;
  @BindView(R.id.money)
  EditText mMoney;
  /**
   * Starts as an empty model so refresh can run before any response arrives.
   */
  CaseOutModel mDetails = new CaseOutModel();

  @Override
  protected void initView() {
    refresh();
  }

  private void refresh() {
    // The pattern groups thousands and shows no decimals, so a balance of 1234567 is shown as
    // 1,234,567. The value is turned into a string and parsed as a double before formatting.
    DecimalFormat df = new DecimalFormat(",###");
    mGoldTv.setText(df.format(Double.parseDouble(mDetails.getUserGold() + "")));
    mCaseOutMoney.setText("约可提现" + mDetails.getUserCash() + "元");
    mMoney.setHint("当前可提现" + mDetails.getUserCash() + "元");
  }

  @Override
  protected void initData() {
    showLoading("加载中...");
    Helper.post("/oeServer/api/user/getUserGold", new HashMap<String, Object>(), new ResultCallback<CommonResultBean<CaseOutModel>>() {
      @Override
      public void onSuccess(CommonResultBean<CaseOutModel> result) {
        // The returned body replaces the model before refresh reads it, and the loading dialog is
        // closed on both paths.
        mDetails = result.getBody();
        refresh();
        dismissLoading();
      }

      @Override
      public void onError(int code, String msg) {
        toast(msg);
        dismissLoading();
      }
    }, this);
  }

  @OnClick(R.id.back)
  public void back() {
    if (Utils.isFastClick()) {
      return;
    }
    finish();
  }

  @OnClick(R.id.rule)
  public void rule() {
    if (Utils.isFastClick()) {
      return;
    }
    startActivity(new Intent(this, RuleActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_case_out;
  }
}
