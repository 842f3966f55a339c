/*
 * Hosts the four home tabs: a ViewPager filled with HomeTab0 to HomeTab3 is driven by a
 * BottomNavigationViewEx, and selecting an item moves the pager. The fourth tab needs a login:
 * choosing it while signed out starts login and sets needTurn, and loginFinishCb later opens that
 * tab. On start it refreshes the user profile held by the application and posts the app version so
 * the server can answer with an update to show. Exiting takes two back presses within 2 s.
 */
package com.velmedex.cjjxj;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import com.velmedex.cjjxj.activity.HomeTab0Fragment;
import com.velmedex.cjjxj.activity.HomeTab1Fragment;
import com.velmedex.cjjxj.activity.HomeTab2Fragment;
import com.velmedex.cjjxj.activity.HomeTab3Fragment;
import com.velmedex.cjjxj.adapter.BottomAdapter;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.event.LogoutEvent;
import com.velmedex.cjjxj.model.CheckUpdateModel;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;
import com.velmedex.cjjxj.vendors.BottomNavigationViewEx;
import com.velmedex.cjjxj.vendors.UpdateDialog;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {
  @BindView(R.id.navigation)
  BottomNavigationViewEx mBv;
  @BindView(R.id.main_viewpager)
  ViewPager mVp;
  private BottomAdapter mAdapter;
  /**
   * Time of the last back press that showed the toast. It starts at 0, so the first press always
   * shows it.
   */
  private long startTime = 0;
  /**
   * Set when tab 3 was blocked by login, so the login callback knows to open it afterwards.
   */
  private boolean needTurn = false;

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void initView() {
    mBv.enableAnimation(false);
    mBv.enableShiftingMode(false);
    mBv.enableItemShiftingMode(false);
    mAdapter = new BottomAdapter(getSupportFragmentManager());
    // The order of addFragment calls fixes the pager positions 0 to 3 that the navigation listener
    // uses.
    mAdapter.addFragment(new HomeTab0Fragment());
    mAdapter.addFragment(new HomeTab1Fragment());
    mAdapter.addFragment(new HomeTab2Fragment());
    mAdapter.addFragment(new HomeTab3Fragment());
    mVp.setAdapter(mAdapter);
    mBv.setSmallTextSize(10);
    mBv.setLargeTextSize(10);
    mBv.setIconSize(24, 24);
    mBv.setIconsMarginTop(Utils.dip2px(10));
    mBv.setItemIconTintList(null);
    mBv.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Maps menu ids to pager positions, and any unknown id falls back to 0.
        int pos = 0;
        switch (menuItem.getItemId()) {
          case R.id.navigation_1:
            pos = 1;
            break;
          case R.id.navigation_2:
            pos = 2;
            break;
          case R.id.navigation_3: {
            // Returning false while signed out leaves the previous item selected during login.
            if (Helper.isLogin(MainActivity.this)) {
              pos = 3;
            } else {
              needTurn = true;
              Helper.login(MainActivity.this);
              return false;
            }
          }
          break;
          default:
            pos = 0;
            break;
        }
        final int p = pos;
        // Posted to the pager's queue so the page changes after the listener returns; passing
        // false switches without a scroll animation.
        mVp.post(new Runnable() {
          @Override
          public void run() {
            mVp.setCurrentItem(p, false);
          }
        });
        return true;
      }
    });
    // With four pages and a limit of 4, every tab fragment stays alive instead of being torn down
    // when it is off screen.
    mVp.setOffscreenPageLimit(4);
  }

  @Override
  protected void initData() {
    refreshUinfo();
    Map<String, Object> map = new HashMap<>();
    map.put("apkVersions", Utils.versionName(this));
    // The dialog opens only for a non-null body, and errors are ignored, so a failed check shows
    // nothing.
    Helper.post("/oeServer/api/apk/versionChange", map, new ResultCallback<CommonResultBean<CheckUpdateModel>>() {
      @Override
      public void onSuccess(CommonResultBean<CheckUpdateModel> model) {
        if (model.getBody() != null) {
          new UpdateDialog(MainActivity.this, model.getBody()).show();
        }
      }

      @Override
      public void onError(int code, String msg) {
      }
    }, this);
  }

  /**
   * Skips the request when not logged in. On success the body replaces the cached user; on any
   * error setUserInfoModel(null) resets to the default model and clears the stored copy.
   */
  public void refreshUinfo() {
    if (!Helper.isLogin()) return;
    Map<String, Object> map = new HashMap<>();
    Helper.post("/oeServer/api/user/getUserInformation", map, new ResultCallback<CommonResultBean<UserModel>>() {
      @Override
      public void onSuccess(CommonResultBean<UserModel> model) {
        getApp().setUserInfoModel(model.getBody());
      }

      @Override
      public void onError(int code, String msg) {
        getApp().setUserInfoModel(null);
      }
    }, MainActivity.this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  public void setCurrentItem(int pos) {
    mBv.setCurrentItem(pos);
  }


  @Override
  public void onBackPressed() {
    // Example: presses at 10000 ms and 11500 ms are 1500 apart, so the second exits. Presses at
    // 10000 and 12500 only show the toast again, and the window restarts from the second press.
    long curTime = System.currentTimeMillis();
    //大于2000ms则认为是误操作，使用Toast进行提示
    if ((curTime - startTime) >= 2000) {
      Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
      //并记录下本次点击“返回键”的时刻，以便下次进行判断
      startTime = curTime;
    } else {
      super.onBackPressed();
      System.exit(0);
    }
  }

  @Override
  protected boolean isListerLoginCB() {
    return true;
  }

  @Override
  protected void loginFinishCb() {
    // needTurn is cleared first, so a later login with no blocked tap doesn't jump to tab 3.
    if (needTurn) {
      needTurn = false;
      mBv.setCurrentItem(3);
    }
  }

  @Override
  protected void logoutFinishCb(LogoutEvent event) {
    // After logout the view returns to the first tab, which has no login check.
    mBv.setCurrentItem(0);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
