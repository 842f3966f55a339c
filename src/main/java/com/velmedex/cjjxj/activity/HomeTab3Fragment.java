package com.velmedex.cjjxj.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velmedex.cjjxj.MainActivity;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseFragment;
import com.velmedex.cjjxj.event.LogoutEvent;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;

/**
 * Profile tab that shows the user's id, nickname and avatar, with links to related screens.
 */
public class HomeTab3Fragment extends BaseFragment {
    /**
     * 头像
     */
    @BindView(R.id.head)
    RoundedImageView mHead;
    /**
     * 昵称
     */
    @BindView(R.id.nick)
    TextView mNickTv;
    /**
     * UID
     */
    @BindView(R.id.uid)
    TextView mUidTv;


    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.home_tab3_fragment, null);
    }

    /**
     * Returning true opts this fragment in to the base class's login callbacks, so loginFinishCb
     * below refreshes the header.
     */
    @Override
    protected boolean isListerLoginCB() {
        return true;
    }

    @Override
    protected void initView() {
        refresh();
    }


    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInitMethod) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInitMethod);
        // Refreshed every time the tab is shown, so changes made on other screens appear. The host
        // activity must be a MainActivity, or the cast throws ClassCastException.
        if (isVisibleToUser) {
            refresh();
            ((MainActivity) mActivity).refreshUinfo();
        }
    }

    //刷新用户信息
    private void refresh() {
        // getUserInfoModel() must return a model whenever this runs, because it is read three
        // times without a null check.
        mUidTv.setText("ID：" + getApp().getUserInfoModel().getUserId());
        mNickTv.setText(getApp().getUserInfoModel().getNickName());
        Helper.loadHeadImage(mActivity, getApp().getUserInfoModel().getHeadPortrait(), mHead);
    }

    @OnClick(R.id.info)
    public void toInfo() {
        // A rapid repeat tap returns early, so the same screen is not opened twice.
        if (Utils.isFastClick()) return;
        startActivity(new Intent(mActivity, UserInfoActivity.class));
    }

    /**
     * The QR and share entries both open ShareActivity.
     */
    @OnClick({R.id.qr, R.id.share})
    public void toQr() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(mActivity, ShareActivity.class));
    }

    @OnClick(R.id.pay)
    public void toPay() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(mActivity, MyBillActivity.class));
    }

    @OnClick(R.id.yinsi)
    public void toYinsi() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(mActivity, UserYinsiActivity.class));
    }

    @OnClick(R.id.xieyi)
    public void toXieyi() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(mActivity, UserAgreementActivity.class));
    }

    /**
     * Card and time are placeholders that only show a "not yet open" toast.
     */
    @OnClick(R.id.card)
    public void toCard() {
        if (Utils.isFastClick()) return;
        toast("暂未开放");
    }

    @OnClick(R.id.time)
    public void toTime() {
        if (Utils.isFastClick()) return;
        toast("暂未开放");
    }

    @OnClick(R.id.setting)
    public void toSetting() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(mActivity, SettingActivity.class));
    }

    @Override
    protected void loginFinishCb() {
        refresh();
    }

    @Override
    protected void logoutFinishCb(LogoutEvent logoutEvent) {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
