package com.velmedex.cjjxj.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Utils;

/**
 * Shows the user's ID and invitation text and shares it through the system share sheet.
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.text)
    TextView mTextTv;

    private String mShareText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        UserModel user = getApp().getUserInfoModel();
        mShareText = "我的ID：" + user.getUserId()
                + "\n我的邀请码：" + user.getInvitationCode()
                + "\n快来和我一起看新闻赚金币吧，注册时填写我的邀请码！";
        mTextTv.setText(mShareText);
    }

    @OnClick(R.id.shareBtn)
    public void share() {
        if (Utils.isFastClick()) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, mShareText);
        startActivity(Intent.createChooser(intent, "分享给好友"));
    }

    @OnClick(R.id.back)
    public void back() {
        if (Utils.isFastClick()) return;
        finish();
    }
}
