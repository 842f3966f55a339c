package com.velmedex.cjjxj.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.event.LoginFinishEvent;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone-and-password login screen. On success it stores the user, posts LoginFinishEvent and
 * closes itself.
 */
public class LoginActivity extends BaseActivity {

    /**
     * 服务协议
     */
    @BindView(R.id.userAgree)
    TextView mUserAgreeTv;

    @BindView(R.id.mobile)
    EditText mMobileEd;

    @BindView(R.id.password)
    EditText mPwdEd;
    /**
     * 登录
     */
    @BindView(R.id.login)
    Button mLoginBtn;
    @BindView(R.id.clearMobile)
    View mClearMobile;
    @BindView(R.id.clearPwd)
    View mClearPwd;


    @Override
    protected void initView() {
        // Both fields start empty, so their clear buttons start hidden.
        mClearPwd.setVisibility(View.INVISIBLE);
        mClearMobile.setVisibility(View.INVISIBLE);

        mMobileEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the button's space, so the field does not shift
                // as text comes and goes.
                mClearMobile.setVisibility(mMobileEd.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
                // Both watchers compute the same condition, because either field may be the one
                // edited last. Login is enabled only when both fields have text.
                mLoginBtn.setEnabled(mMobileEd.getText().length() > 0 && mPwdEd.getText().length() > 0);
            }
        });

        mPwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mClearPwd.setVisibility(mPwdEd.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
                mLoginBtn.setEnabled(mMobileEd.getText().length() > 0 && mPwdEd.getText().length() > 0);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    //检测帐号密码框
    private boolean mobileValid() {
        // Only the length is checked: exactly 11 characters, with no test that they are digits.
        return mMobileEd.getText().length() == 11;
    }

    private boolean pwdValid() {
        return mPwdEd.getText().length() != 0;
    }

    @OnClick(R.id.login)
    public void login() {
        if (Utils.isFastClick()) return;
        // The enabled button already requires non-empty fields; the length-11 phone rule is
        // checked only here, on tap.
        if (mobileValid() && pwdValid()) {
            showLoading("登录中...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("userphone", mMobileEd.getText().toString());
            map.put("password", mPwdEd.getText().toString());
            sendReq("/oeServer/api/user/usersLogin", map);
        } else {
            toast("请检查信息是否正确");
        }
    }

    public void sendReq(String url, HashMap<String, Object> map) {
        // The success path does not call dismissLoading() itself; finish() does that.
        Helper.post(url, map, new ResultCallback<CommonResultBean<UserModel>>() {
            @Override
            public void onSuccess(CommonResultBean<UserModel> result) {
                toast("登录成功");
                // The user model is stored before the event is posted, so a subscriber that reads
                // the user info gets the new login.
                getApp().setUserInfoModel(result.getBody());
                EventBus.getDefault().post(new LoginFinishEvent());
                finish();
            }

            @Override
            public void onError(int errCode, String error) {
                toast(error);
                dismissLoading();
            }
        }, this);
    }

    @OnClick(R.id.back)
    public void back() {
        if (Utils.isFastClick()) return;
        finish();
    }

    @OnClick(R.id.register)
    public void register() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.forgetPwd)
    public void forgetPwd() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(this, UpdatePwdActivity.class));
    }

    @OnClick(R.id.userAgree)
    public void userAgree() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    @OnClick(R.id.clearMobile)
    public void clearMobile() {
        // setText("") also fires the watcher above, which disables the login button.
        mMobileEd.setText("");
        mClearMobile.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.clearPwd)
    public void clearPwd() {
        mPwdEd.setText("");
        mClearPwd.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a loading dialog that is still open when the screen resumes.
        if (getDialog() != null) {
            dismissLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The login flag is cleared, the dialog closed and the keyboard hidden before the activity
        // goes away.
        getApp().setShowLogin(false);
        dismissLoading();
        hideKeyboard();
        super.finish();
        // Must follow super.finish() directly for the slide-down exit animation to take effect.
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
