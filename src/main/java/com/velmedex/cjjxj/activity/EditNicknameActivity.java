/*
 * Lets the user change their nickname. initView fills the field from the cached user model. save
 * rejects an empty or unchanged name, posts the new one and, on success, writes it into the cached
 * model and closes the screen. finish is overridden to hide the keyboard on every exit path.
 */
package com.velmedex.cjjxj.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;

import java.util.HashMap;

public class EditNicknameActivity extends BaseActivity {

    @BindView(R.id.nickname)
    EditText mNicknameEd;

    @Override
    protected void initView() {
        // The field starts with the cached nickname, so save can detect that nothing changed.
        mNicknameEd.setText(getApp().getUserInfoModel().getNickName());
    }

    @OnClick(R.id.back)
    public void back() {

        if (Utils.isFastClick()){
            return;
        }

        finish();
    }

    /**
     * Every exit runs hideKeyboard() before closing, including the finish after a successful save.
     */
    @Override
    public void finish() {

        hideKeyboard();

        super.finish();
    }

    @OnClick(R.id.save)
    public void save() {
        if (Utils.isFastClick()) {
            return;
        }

        // An empty field only shows a toast; no request is sent.
        if (mNicknameEd.getText().length() == 0){
            toast("请输入昵称");
            return;
        }

        // If the name is unchanged, for example cached "Ann" and field "Ann", save returns
        // silently, the screen stays open and no request is sent.
        if (mNicknameEd.getText().toString().equals(getApp().getUserInfoModel().getNickName())) {
            return;
        }

        // The loading indicator is dismissed in both callbacks.
        showLoading("修改中...");

        HashMap<String, Object> params = new HashMap<>();
        params.put("nickname", mNicknameEd.getText().toString());
        Helper.post("/oeServer/api/user/updateModifyingUserNickname", params, new ResultCallback<CommonResultBean<String>>() {
            @Override
            public void onSuccess(CommonResultBean<String> data) {
                // The cached model is updated and stored back so other screens show the new name
                // without a reload.
                UserModel model = getApp().getUserInfoModel();
                model.setNickName(mNicknameEd.getText().toString());
                getApp().setUserInfoModel(model);
                dismissLoading();
                // This goes through the overridden finish, which hides the keyboard first.
                finish();
            }

            @Override
            public void onError(int mErrorCode, String error) {
                toast(error);
                dismissLoading();
            }
        }, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }
}
