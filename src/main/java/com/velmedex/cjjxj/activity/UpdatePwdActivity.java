package com.velmedex.cjjxj.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.Api;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;
import com.velmedex.cjjxj.vendors.CountDownTextView;

import java.util.HashMap;

/**
 * Password change by phone and SMS code; works logged out (from login) and logged in (from
 * settings). The submit button is enabled only while mobile, code and password pass their checks.
 */
public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.mobile)
    EditText mMobileEd;

    @BindView(R.id.code)
    EditText mCodeEd;

    @BindView(R.id.password)
    EditText mPwdEd;

    @BindView(R.id.getCode)
    CountDownTextView mGetCodeTv;

    @BindView(R.id.submit)
    Button mSubmitBtn;

    String uuid = "";

    @Override
    public void finish() {
        dismissLoading();
        hideKeyboard();
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {
        mGetCodeTv.setCountDownMillis(60 * 1000);

        mMobileEd.addTextChangedListener(textWatcher);
        mCodeEd.addTextChangedListener(textWatcher);
        mPwdEd.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mSubmitBtn.setEnabled(mobileValid() && codeValid() && pwdValid());
        }
    };

    @OnClick(R.id.getCode)
    public void getCode() {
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
        Helper.post(Api.GET_PHONE_CODE, map, new ResultCallback<CommonResultBean<String>>() {
            @Override
            public void onSuccess(CommonResultBean<String> res) {
                // Sent back with the new password.
                uuid = res.getBody();
                toast("验证码已发送");
                mGetCodeTv.start();
                mCodeEd.requestFocus();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }
        }, this);
    }

    private boolean mobileValid() {
        return mMobileEd.getText().length() == 11;
    }

    private boolean codeValid() {
        return mCodeEd.getText().length() != 0;
    }

    private boolean pwdValid() {
        return mPwdEd.getText().length() != 0;
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (Utils.isFastClick()) return;
        if (mobileValid() && codeValid() && pwdValid()) {
            showLoading("提交中...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("userphone", mMobileEd.getText().toString());
            map.put("code", mCodeEd.getText().toString());
            map.put("uuid", uuid);
            map.put("password", mPwdEd.getText().toString());
            Helper.post(Api.CHANGE_PWD, map, new ResultCallback<CommonResultBean<String>>() {
                @Override
                public void onSuccess(CommonResultBean<String> res) {
                    toast("修改成功");
                    dismissLoading();
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    toast(msg);
                    dismissLoading();
                }
            }, this);
        } else {
            toast("请检查信息是否正确");
        }
    }

    @OnClick(R.id.back)
    public void back() {
        if (Utils.isFastClick()) return;
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGetCodeTv.stop();
    }
}
