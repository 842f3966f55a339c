/*
 * Settings screen for cache clearing, update checks, opening the password change screen and
 * logout. initView shows the cache size from DataCleanUtil. Clearing runs on a ThreadPoolUtils
 * worker after a confirmation dialog, then returns to the UI thread to reset the label. The update
 * check posts the app's version name and shows an UpdateDialog only when the response has a body.
 * Logout goes through Helper.logout; isListerLoginCB returns true, and logoutFinishCb closes the
 * screen when given a LogoutEvent.
 */
package com.velmedex.cjjxj.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.event.LogoutEvent;
import com.velmedex.cjjxj.model.CheckUpdateModel;
import com.velmedex.cjjxj.utils.DataCleanUtil;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.ThreadPoolUtils;
import com.velmedex.cjjxj.utils.Utils;
import com.velmedex.cjjxj.vendors.UpdateDialog;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.size)
    TextView mSize;

    @OnClick(R.id.logout)
    void logout() {
        Helper.logout(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        try {
            // If measuring the cache throws, the stack trace is printed and the label keeps its
            // layout text.
            mSize.setText(DataCleanUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isListerLoginCB() {
        return true;
    }

    @Override
    protected void logoutFinishCb(LogoutEvent event) {
        finish();
    }

    @OnClick(R.id.back)
    public void back() {
        if (Utils.isFastClick()) return;
        finish();
    }

    @OnClick(R.id.updatePwd)
    public void updatePwd() {
        if (Utils.isFastClick()) return;
        startActivity(new Intent(this, UpdatePwdActivity.class));
    }

    @OnClick(R.id.checkUpdate)
    public void checkUpdate() {
        if (Utils.isFastClick()) return;
        showLoading("检查中...");
        HashMap<String, Object> map = new HashMap<>();
        // Sends the installed version name under the apkVersions key.
        map.put("apkVersions", Utils.versionName(this));
        Helper.post("/oeServer/api/apk/versionChange", map, new ResultCallback<CommonResultBean<CheckUpdateModel>>() {
            @Override
            public void onSuccess(CommonResultBean<CheckUpdateModel> res) {
                // A null body means no dialog is shown; the loading dialog is dismissed either
                // way.
                if (res.getBody() != null) {
                    new UpdateDialog(SettingActivity.this, res.getBody()).show();
                }
                dismissLoading();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
                dismissLoading();
            }
        }, this);
    }

    @OnClick(R.id.clear)
    public void clear() {
        if (Utils.isFastClick()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("清空缓存？");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deleting the cache runs on a worker thread so the click handler returns at once;
                // the toast and label update must then go back through runOnUiThread.
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        DataCleanUtil.clearAllCache(SettingActivity.this);
                        SettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("清除成功");
                                // The label is set to a fixed 0M rather than measured again.
                                mSize.setText("0M");
                            }
                        });
                    }
                });
            }
        });
        // A null listener means the negative button only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @OnClick(R.id.about)
    public void about() {
        if (Utils.isFastClick()) return;
        toast("暂未开放");
    }
}
