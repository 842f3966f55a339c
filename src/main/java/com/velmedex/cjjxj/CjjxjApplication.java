/*
 * Sets up process-wide state at startup. The static block installs default header and footer
 * factories for every SmartRefreshLayout. onCreate stores the application Context in a static
 * field, registers ForegroundCallbacks and configures the shared OkGo HTTP client. The class also
 * caches the signed-in user's UserModel, loads it lazily from the Utils key-value store under
 * USER_SAVE_KEY as JSON, and writes it back or removes it on each set. getContext returns null
 * until onCreate has run.
 */
package com.velmedex.cjjxj;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmedex.cjjxj.base.ForegroundCallbacks;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CjjxjApplication extends MultiDexApplication {
  static {
    //设置全局的Header构建器
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
      @Override
      public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        ClassicsHeader header = new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
        header.setPrimaryColorId(R.color.bgColor);
        header.setAccentColorId(R.color.colorPullText);
        return header;
      }
    });
    //设置全局的Footer构建器
    SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
      @Override
      public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        //指定为经典Footer
        ClassicsFooter footer = new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        // REFRESH_FOOTER_NOTHING is static, so this changes the no-more-data text for every
        // ClassicsFooter, and it is set again each time a footer is built.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "暂时没有更多了哦";
        footer.setTextSizeTitle(11);
        footer.setPrimaryColorId(R.color.bgColor);
        footer.setAccentColorId(R.color.colorPullText);
        return footer;
      }
    });
  }
  /**
   * Assigned in onCreate, so code that runs before the Application is created gets null from
   * getContext.
   */
  private static Context context;
  /**
   * Cache of the current user; it stays null until the first getUserInfoModel call.
   */
  private UserModel userInfoModel;
  private boolean isShowLogin;
  @Override
  public void onCreate() {
    super.onCreate();
    context = getApplicationContext();
    ForegroundCallbacks.init(this);
    config();
  }

  /**
   * A stored string that is empty or not wrapped in braces falls back to the default model without
   * reaching Gson. For example, "" or "abc" give the default, while "{...}" is parsed into a
   * UserModel and cached.
   */
  public UserModel getUserInfoModel() {
    if (userInfoModel == null) {
      String v = (String) Utils.getItem(this, Utils.USER_SAVE_KEY, "");
      if (v.length() == 0 || !v.startsWith("{") || !v.endsWith("}")) {
        userInfoModel = Helper.getDefaultPersonModel();
      } else {
        userInfoModel = new Gson().fromJson(v, UserModel.class);
      }
    }
    return userInfoModel;
  }

  /**
   * A null argument means signed out. The cache becomes the default model and the stored entry is
   * removed, so the next process start also reads the default.
   */
  public void setUserInfoModel(UserModel userInfoModel) {
    if (userInfoModel != null) {
      this.userInfoModel = userInfoModel;
      Utils.setItem(this, Utils.USER_SAVE_KEY, new Gson().toJson(userInfoModel));
    } else {
      this.userInfoModel = Helper.getDefaultPersonModel();
      Utils.removeItem(this, Utils.USER_SAVE_KEY);
    }
  }

  public boolean isShowLogin() {
    return isShowLogin;
  }

  public void setShowLogin(boolean showLogin) {
    isShowLogin = showLogin;
  }

  public static Context getContext() {
    return context;
  }

  /**
   * All three timeouts are 60 s. Cookies persist in SharedPreferences, so they outlive the
   * process. With setRetryCount(0), a failed request reports its error at once instead of being
   * sent again.
   */
  private void config() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.readTimeout(60000, TimeUnit.MILLISECONDS);
    builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
    builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
    //使用sp硬盘存储方式持久化cookie
    builder.cookieJar(new CookieJarImpl(new SPCookieStore(getApplicationContext())));
    OkHttpClient okHttpClient = builder.build();
    OkGo.getInstance().init(this)
            .setOkHttpClient(okHttpClient)
            .setRetryCount(0);
  }
}
