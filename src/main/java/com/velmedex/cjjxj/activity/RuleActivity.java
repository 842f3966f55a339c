/*
 * Shows a fixed rules page. initView parses a block of HTML paragraphs with Html.fromHtml into the
 * single text view, and the back view closes the screen.
 */
package com.velmedex.cjjxj.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.t)
    TextView mTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initView() {
        mTv.setText(Html.fromHtml("<p>1. 您可以通过完成本App内的任务来获得平台向您提供的现金红包或金币奖励。</p>\n" +
                "<p></p>\n" +
                "<p>2. 您获得的金币将于次日凌晨自动换算成现金红包，计入您的个人账号中，兑换比例受平台每日广告收益影响，可能会有浮动。</p>\n" +
                "<p></p>\n" +
                "<p>3. 如金币没有及时到账，别担心，可能会有延迟。</p>\n" +
                "<p></p>\n" +
                "<p>4. 如您连续30个自然日未打开并登录本App，则本App此前向您发放的奖励将过期，系统会在奖励到期前发送提现提醒，如您在到期前未对您账户中的奖励进行提现则视为您自愿放弃您账户中的奖励，您的账户金额可能会被清零。</p>\n" +
                "<p></p>\n" +
                "<p>5.\u00a0如果您连续7个自然日未进入过任务页面，我们将会中止对您发放看视频奖励。</p>\n" +
                "<p></p>\n" +
                "<p>6. 如果我们发现或有理由认为您存在造假等违规操作，我们有权阻止您使用（填写邀请码、领取金币或现金红包、提现、奖励）以及取消您获得的奖励，具体可参考活动规则“注意事项”及“反馈与帮助-金币/任务-异常行为处理”。</p>"));
    }

    /**
     * Called from the binding's debouncing listener on the back view.
     */
    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
