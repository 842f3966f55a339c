/*
 * Registers a user by phone number and SMS code. A shared TextWatcher recomputes after every edit
 * whether the register button is enabled. getCode posts the phone to the code endpoint, keeps the
 * returned body in uuid and starts a one-minute countdown on the code button. register then posts
 * phone, password, uuid, code and invite code, and closes the screen on success. The loading
 * dialog shown for registration is dismissed on both response paths, in finish and in onResume.
 */
package com.velmedex.cjjxj.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;
import com.velmedex.cjjxj.vendors.CountDownTextView;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.userAgree)
    TextView mUserAgreeTv;

    @BindView(R.id.mobile)
    EditText mMobileEd;

    @BindView(R.id.code)
    EditText mCodeEd;

    @BindView(R.id.inviteCode)
    EditText mInviteCodeEd;

    @BindView(R.id.password)
    EditText mPwdEd;

    @BindView(R.id.getCode)
    CountDownTextView mGetCodeTv;

    @BindView(R.id.register)
    Button mRegisterBtn;

    /**
     * Stays empty until a code request succeeds; register sends it as it stands.
     */
    String uuid = "";

    @Override
    public void finish() {
        // Whichever path closes the screen, the loading dialog and keyboard are dismissed before
        // super.finish.
        dismissLoading();
        hideKeyboard();
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

        // 60 * 1000 = 60000 milliseconds, so each start() runs a one-minute countdown.
        mGetCodeTv.setCountDownMillis(60 * 1000);

        // The invite code field gets no watcher because it is not part of the enable rule.
        mMobileEd.addTextChangedListener(textWatcher);
        mPwdEd.addTextChangedListener(textWatcher);
        mCodeEd.addTextChangedListener(textWatcher);
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by the interface and left
     * empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            btnStatus();
        }
    };

    private void btnStatus() {
        // Enabled only when all three checks pass, e.g. an 11-character phone, a code of length 1
        // or more and a non-empty password; a 10-character phone keeps it disabled.
        mRegisterBtn.setEnabled(mobileValid() && codeValid() && pwdValid());
    }

    @OnClick(R.id.getCode)
    public void getCode() {
        // The tap is ignored whenever Utils.isFastClick returns true.
        if (Utils.isFastClick()) return;
        if (mobileValid()) {
            sendCodeReq(mMobileEd.getText().toString());
        } else {
            toast("请检查手机号码是否正确");
        }
    }

    private void sendCodeReq(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userphone", phone);
        Helper.post("/oeServer/api/user/getPhoneCode", map, new ResultCallback<CommonResultBean<String>>() {
            @Override
            public void onSuccess(CommonResultBean<String> res) {
                // The body is stored so register can send it with the code the user types.
                uuid = res.getBody();
                toast("验证码已发送");
                // The countdown starts only in the success callback, so a failed request shows the
                // error message and leaves the countdown unstarted.
                mGetCodeTv.start();
                mCodeEd.requestFocus();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }
        }, this);
    }

    @OnClick(R.id.userAgree)
    public void userAgree() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(this, UserAgreementActivity.class));
    }


    private boolean mobileValid() {
        // Counts characters only: any 11-character text passes, while 10 or 12 characters fail.
        return mMobileEd.getText().length() == 11;
    }

    private boolean codeValid() {
        return mCodeEd.getText().length() != 0;
    }

    private boolean pwdValid() {
        return mPwdEd.getText().length() != 0;
    }

    @OnClick(R.id.register)
    public void register() {
        if (Utils.isFastClick()) return;
        // The same three checks as btnStatus are repeated before anything is sent.
        if (mobileValid() && codeValid() && pwdValid()) {
            // sendReq's callbacks dismiss this dialog on both success and error.
            showLoading("注册中...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("userphone", mMobileEd.getText().toString());
            map.put("password", mPwdEd.getText().toString());
            map.put("uuid", uuid);
            map.put("code", mCodeEd.getText().toString());
            // The invite code is sent even when the field is empty.
            map.put("invitationcode", mInviteCodeEd.getText().toString());
            sendReq("/oeServer/api/user/phoneRegister", map);
        } else {
            toast("请检查信息是否正确");
        }
    }

    public void sendReq(String url, HashMap<String, Object> map) {
        Helper.post(url, map, new ResultCallback<CommonResultBean<UserModel>>() {
            @Override
            public void onSuccess(CommonResultBean<UserModel> res) {
                // The response body is not read; success just shows a message and closes the
                // screen.
                toast("注册成功");
                dismissLoading();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
                dismissLoading();
            }
        }, this);
    }

    @OnClick({R.id.back, R.id.back2})
    public void back() {
        if (Utils.isFastClick()) return;
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any loading dialog still shown when the screen returns to the foreground is dismissed.
        if (getDialog() != null) {
            dismissLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The code-button countdown is stopped each time the screen leaves the foreground.
        mGetCodeTv.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
