/*
 * Base for support-library fragments that inflates its content view once and keeps it, binds it
 * with ButterKnife, and can register on EventBus for login and logout events. Visibility is
 * tracked by a FragmentUserVisibleController that gets this fragment as its callback;
 * onActivityCreated, onResume, onPause and setUserVisibleHint all forward to it. By default first
 * data loading is lazy: onViewCreated runs initView, then marks the page prepared, and initData
 * runs only once the page is also visible. onDestroyView cancels the tagged requests, unregisters,
 * detaches the kept view and unbinds it.
 */
package com.velmedex.cjjxj.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.gamesdk.Loge;
import com.gyf.barlibrary.ImmersionBar;
import com.velmedex.cjjxj.CjjxjApplication;
import com.velmedex.cjjxj.event.LoginFinishEvent;
import com.velmedex.cjjxj.event.LogoutEvent;
import com.velmedex.cjjxj.utils.Helper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements FragmentUserVisibleController.UserVisibleCallback {
  /**
   * Each tag in this list is passed to Helper.cancelReq when the view is destroyed.
   */
  protected List<String> reqTags = new ArrayList<>();
  /**
   * Bound to the main looper, so toast can be called from any thread and its runnable still runs
   * on the UI thread.
   */
  protected Handler sHandler = new Handler(Looper.getMainLooper());
  protected Activity mActivity;
  /**
   * Kept across onDestroyView and onCreateView, so a recreated view reuses the first inflation
   * instead of calling initLayout again.
   */
  protected View contentView = null;
  /**
   * Set to the attached activity in onAttach and passed as the first argument to Loge.a.
   */
  private Activity TAG = null;
  protected boolean pageNeedReload = false;
  private FragmentUserVisibleController userVisibleController;
  private ProgressDialog dialog;
  Unbinder unbinder;

  public BaseFragment() {
    // Created in the constructor so it exists before any lifecycle method forwards to it; this
    // fragment is passed both as the fragment and as the callback.
    userVisibleController = new FragmentUserVisibleController(this, this);
  }

  /**
   * Return true to register on EventBus in onViewCreated. onDestroyView checks the same method to
   * unregister, so it must return the same value for the fragment's whole life.
   */
  protected boolean isListerLoginCB() {
    return false;
  }

  /**
   * Called only while contentView is null, so once per instance; attachToRoot comes in as false
   * because the fragment manager adds the returned view itself.
   */
  protected abstract View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

  /**
   * Runs on every onViewCreated, including when a kept contentView is reused, so it must tolerate
   * running again on the same views.
   */
  protected abstract void initView();

  /**
   * Runs from lazyLoad when lazy loading is on, otherwise directly from onViewCreated.
   */
  protected abstract void initData();

  /**
   * Reached from loginCb on the main thread, and only while isListerLoginCB returns true.
   */
  protected void loginFinishCb() {
  }

  protected void logoutFinishCb(LogoutEvent event) {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host context must be an Activity; any other context makes this cast throw
    // ClassCastException.
    this.mActivity = (Activity) context;
    TAG = mActivity;
  }

  public View getContentView() {
    return contentView;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if (null == contentView) {
      // Inflation happens only the first time; later calls take the kept view.
      contentView = initLayout(inflater, container, false);

      unbinder = ButterKnife.bind(this, contentView);
    }
    // The kept view is bound again and returned; the super fallback is reached only when
    // initLayout returned null.
    if (null != contentView) {
      unbinder = ButterKnife.bind(this, contentView);
      return contentView;
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    userVisibleController.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    userVisibleController.pause();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Paired with onDestroyView's unregister, so a page whose view comes back still hears events.
    if (isListerLoginCB()) {
      EventBus.getDefault().register(this);
    }
    initView();
    // Example: a page that is not yet current sets mIsPrepare, lazyLoad sees it is not visible and
    // does nothing; when it becomes visible, onVisibleToUserChanged(true) calls lazyLoad, which
    // now runs initData.
    if (isLazyLoad()) {
      //启动懒加载
      mIsPrepare = true;
      mIsImmersion = true;
      lazyLoad();
    } else {
      //不启动懒加载
      initData();
      if (isImmersionBarEnabled()) {
        initImmersionBar();
      }
    }
  }

  public CjjxjApplication getApp() {
    // Needs onAttach to have set mActivity first; before that this throws NullPointerException.
    return (CjjxjApplication) mActivity.getApplicationContext();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    userVisibleController.activityCreated();
  }

  @Override
  public void setWaitingShowToUser(boolean waitingShowToUser) {
    userVisibleController.setWaitingShowToUser(waitingShowToUser);
  }

  @Override
  public boolean isWaitingShowToUser() {
    return userVisibleController.isWaitingShowToUser();
  }

  @Override
  public boolean isVisibleToUser() {
    return userVisibleController.isVisibleToUser();
  }

  @Override
  public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
    // Gives the controller a path to Fragment.setUserVisibleHint, since this class's own override
    // is final and also forwards to the controller.
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
    // Only a change to visible starts loading; lazyLoad's mIsPrepare check keeps repeated true
    // calls from loading data twice.
    if (isVisibleToUser) {
      lazyLoad();
    }
    Loge.a(TAG, "onVisibleToUserChanged:" + (isVisibleToUser ? "1" : "0"));
  }

  /**
   * 注意：如果你自己加了 setUserVisibleHint 方法会和本库的冲突
   */
  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    userVisibleController.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * 动态修改状态栏模式
   */
  public void setStatusBarModel(boolean model) {
    ((BaseActivity) mActivity).setStatusBarModel(model);
  }

  /**
   * 是否启用懒加载
   */
  protected boolean isLazyLoad() {
    // Defaults to true, so the deferred path in onViewCreated is taken unless a subclass overrides
    // this.
    return true;
  }

  /**
   * 是否启用ImmersionBar
   */
  protected boolean isImmersionBarEnabled() {
    // Defaults to false, so initImmersionBar is never called unless a subclass enables it.
    return false;
  }

  /**
   * Destroyed in onDestroyView whenever it is non-null.
   */
  protected ImmersionBar mImmersionBar;
  /**
   * Set in onViewCreated on the lazy path and never reset here, so each lazyLoad while visible
   * calls initImmersionBar again when it is enabled.
   */
  protected boolean mIsImmersion = false;

  /**
   * 初始化ImmersionBar
   */
  protected void initImmersionBar() {}

  /**
   * One-shot flag: set on each onViewCreated and cleared when initData runs, so data loads once
   * per view creation.
   */
  protected boolean mIsPrepare = false;

  /**
   * 懒加载
   * 在这里实现Fragment数据的缓加载.
   */
  protected void lazyLoad() {
    if (isVisibleToUser() && mIsPrepare) {
      // Cleared before initData so a further visibility change does not load again.
      mIsPrepare = false;
      initData();
    }
    if (isVisibleToUser() && mIsImmersion && isImmersionBarEnabled()) {
      initImmersionBar();
    }
  }

  public void toast(final String msg) {
    // Posts to the main-thread handler, because a Toast must be shown on the UI thread.
    sHandler.post(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void loginCb(LoginFinishEvent event) {
    // Events are ignored unless this fragment opted in through isListerLoginCB.
    if (!isListerLoginCB())
      return;
    loginFinishCb();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void logoutCb(LogoutEvent event) {
    if (!isListerLoginCB())
      return;
    logoutFinishCb(event);
  }

  @Override
  public void onDestroyView() {
    // Runs before super.onDestroyView so each request tag is cancelled while the view still
    // exists.
    for (String tag : reqTags)
      Helper.cancelReq(tag);
    if (isListerLoginCB()) {
      EventBus.getDefault().unregister(this);
    }
    // A view still attached to a parent cannot be added to another, so the kept view is detached
    // here for reuse in the next onCreateView.
    if (contentView != null && contentView.getParent() != null) {
      ((ViewGroup) contentView.getParent()).removeView(contentView);
    }
    super.onDestroyView();
    // Unbinding happens only after super.onDestroyView has finished.
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (mImmersionBar != null) {
      mImmersionBar.destroy();
    }
  }

  public void showLoading(String msg) {
    // The host must be a BaseActivity; calls are skipped when there is no activity or it is
    // finishing.
    if (mActivity != null && !mActivity.isFinishing()) {
      ((BaseActivity) mActivity).showLoading(msg);
    }
  }

  public void dismissLoading() {
    if (mActivity != null && !mActivity.isFinishing()) {
      ((BaseActivity) mActivity).dismissLoading();
    }
  }
}
