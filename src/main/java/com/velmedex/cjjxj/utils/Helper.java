/*
 * Static helpers for the app: number formatting, Glide image loading with fixed placeholders,
 * login-state checks, and JSON POST and multipart upload requests through OkGo. Replies are parsed
 * with Gson and handed to a ResultCallback through a main-looper Handler owned by a lazily created
 * singleton, so results reach the caller on the main thread. post returns a random tag that
 * cancelReq can take to cancel the request. Login state is the application's user model: a
 * non-null model with a non-zero userId counts as logged in. A login-expired reply clears that
 * model, may open LoginActivity, and posts LogoutEvent.
 */
package com.velmedex.cjjxj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.velmedex.cjjxj.CjjxjApplication;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.activity.LoginActivity;
import com.velmedex.cjjxj.base.Api;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.GlideApp;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.event.LogoutEvent;
import com.velmedex.cjjxj.model.UserModel;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class Helper {
    /**
     * Created on the first getInstance call; it owns the Handler and Gson that the static request
     * methods use.
     */
    private static Helper mInstance;
    /**
     * Bound to the main looper, so every Runnable posted through it runs on the UI thread.
     */
    private Handler mDelivery;
    /**
     * One Gson is shared for building request bodies and for converting successful post replies.
     */
    private Gson mGson;

    private Helper() {
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static Helper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that pass the outer check together from each building an instance.
        if (mInstance == null) {
            synchronized (Helper.class) {
                if (mInstance == null) {
                    mInstance = new Helper();
                }
            }
        }
        return mInstance;
    }


    /**
     * 格式化传递是数字
     */
    public static String formatNumber(int number) {
        // For example, 9999 gives "9999". 12345 gives 1.2345, rounded half up to one decimal, so
        // "1.2w". 999999 gives 99.9999, which rounds to "100.0w". 1000000 and above give "100+w".
        // Negative numbers take the first branch and print as they are.
        if (number < 10000) {
            return number + "";
        } else if (number >= 10000 && number < 1000000) {
            return new BigDecimal(number / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP) + "w";
        } else {
            return "100+w";
        }
    }

    /**
     * 格式化传递过来的图片地址
     *
     * @param url
     * @return
     */
    public static String getImageUrl(String url) {
        if (url != null && !url.startsWith("http") && !url.startsWith("file")) {
            return "" + url;
        } else {
            return url;
        }
    }

    /**
     * 上传图片
     *
     * @param path 详细路径
     * @param key  参数
     * @param mImg
     */
    public static void uploadImages(String path, String key, List<File> mImg, final ResultCallback resCallback) {
        // The tag is built the same way as in post, but it is not returned, so callers do not get
        // it back for cancelReq.
        String tag = path + new Random().nextInt(10000);
        String url = Api.BaseUrl + path;
        // Sends the files as multipart parts under one key. Unlike post, it does not check the
        // network first and does not add a userId.
        OkGo.<String>post(url)//
                .tag(tag)
                .addFileParams(key, mImg)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                            int code = jsonObject.get("code").getAsInt();
                            // Here success is code 0, not 200 as in post. The value passed on is
                            // the body field read as a string, not a converted object.
                            if (code == 0) {
                                Helper.getInstance().sendSuccessResultCallback(jsonObject.get("body").getAsString(), resCallback);
                            } else {
                                // A failure takes its message from the body field as well.
                                Helper.getInstance().sendFailResultCallback(code, jsonObject.get("body").getAsString(), resCallback);
                            }
                        } catch (Exception e) {
                            // As in post: a parse or missing-field error is reported as code 500.
                            Helper.getInstance().sendFailResultCallback(500, e.getMessage(), resCallback);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Passes the response code and the raw body on as the error.
                        Helper.getInstance().sendFailResultCallback(response.code(), response.body(), resCallback);
                    }
                });
    }

    /**
     * Glide 加载图片
     *
     * @param context   上下文
     * @param model     图片地址
     * @param imageView view view
     */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        // Only String models go through getImageUrl; other model types reach Glide unchanged.
        if (model instanceof String) {
            model = getImageUrl((String) model);
        }
        // Loading with the application context ties the request to the app's lifetime, not the
        // activity's. ALL caches both the source image and the cropped result on disk.
        GlideApp.with(context.getApplicationContext())
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.mipmap.image_loading)
                .error(R.mipmap.image_error)
                .into(imageView);
    }

    /**
     * Glide 加载图片
     *
     * @param context   上下文
     * @param model     图片地址
     * @param imageView view view
     */
    public static void loadImageDefault(Context context, Object model, ImageView imageView) {
        if (model instanceof String) {
            model = getImageUrl((String) model);
        }
        // Same load as loadImage, but with no placeholder or error drawable set.
        GlideApp.with(context.getApplicationContext())
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Glide 加载图片
     *
     * @param context   上下文
     * @param model     图片地址
     * @param imageView view view
     */
    public static void loadImageNoCrop(Context context, Object model, ImageView imageView) {
        if (model instanceof String) {
            model = getImageUrl((String) model);
        }
        // No crop is requested here. The close icon serves as both the placeholder and the error
        // image.
        GlideApp.with(context.getApplicationContext())
                .load(model)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.close)
                .error(R.mipmap.close)
                .into(imageView);

    }

    /**
     * Glide 加载图片
     *
     * @param context   上下文
     * @param model     图片地址
     * @param imageView view view
     */
    public static void loadHeadImage(Context context, Object model, ImageView imageView) {
        if (model instanceof String) {
            model = getImageUrl((String) model);
        }

        // CenterCrop runs before CircleCrop: a non-square image is first cropped to fill the view,
        // then cut to a circle. The default head image shows while loading and on failure.
        GlideApp.with(context.getApplicationContext())
                .load(model)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                .into(imageView);
    }

    /**
     * 取消请求
     *
     * @param tag
     */
    public static void cancelReq(String tag) {
        // Cancels every OkGo request that carries this tag; pass the value that post returned.
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * 是否已登录
     *
     * @return
     */
    public static boolean isLogin(Activity activity) {
        // Both checks are needed: logout and an expired session set the model to null, and a model
        // with userId 0 also counts as logged out.
        return ((CjjxjApplication) activity.getApplicationContext()).getUserInfoModel() != null && ((CjjxjApplication) activity.getApplicationContext()).getUserInfoModel().getUserId() != 0;
    }

    /**
     * 是否已登录
     *
     * @return
     */
    public static boolean isLogin() {
        // Same test, but it reaches the application through CjjxjApplication.getContext(), so no
        // activity is needed.
        return ((CjjxjApplication) CjjxjApplication.getContext()).getUserInfoModel() != null && ((CjjxjApplication) CjjxjApplication.getContext()).getUserInfoModel().getUserId() != 0;
    }

    /**
     * 退出登录
     */
    public static void logout(Activity activity) {
        ((CjjxjApplication) activity.getApplicationContext()).setUserInfoModel(null);
        // 注销后业务操作
        EventBus.getDefault().post(new LogoutEvent(true));
    }

    /**
     * 登录
     */
    public static void login(Activity activity) {
        ((BaseActivity) activity).getApp().setShowLogin(true);
        // The show-login flag set just above is what isShowLogin reads in post, so a second
        // expired-session reply does not open another LoginActivity. The activity must extend
        // BaseActivity, or the cast throws.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    /**
     * 提交数据
     *
     * @param path        详细路径
     * @param params      参数
     * @param resCallback 回调
     * @return
     */
    public static String post(final String path, final Map<String, Object> params, final ResultCallback resCallback, final Activity context, final boolean isLogin) {
        // With no active network the request is never sent; onError(100, ...) is called directly
        // on the calling thread if the activity is still alive, and null is returned in place of a
        // tag. A null activity also ends here, because isNetworkConnected returns false for null,
        // and then no callback is made at all.
        if (!isNetworkConnected(context)) {//断网
            if (context != null && !context.isFinishing()) {
                resCallback.onError(100, "请检查网络连接");
            }
            return null;
        }
        // The tag is the path plus a random number from 0 to 9999, so two posts to the same path
        // usually get different tags. It is returned so the caller can cancel the request.
        String tag = path + new Random().nextInt(10000);
        String url;
        // Absolute http(s) addresses are used as given; any other path is appended to Api.BaseUrl.
        if (path.startsWith("http")) {
            url = path;
        } else {
            url = Api.BaseUrl + path;
        }
        // A caller's map is written to directly, because userId is added to it; a null map is
        // replaced with a new HashMap.
        final Map<String, Object> nowParams = params == null ? new HashMap<String, Object>() : params;
        if (context != null) {//请求带着userId
            // userId is sent as a string, and only when isLogin() finds a non-zero id. It
            // overwrites any userId the caller already put in the map.
            if (context.getApplicationContext() != null && isLogin()) {
                nowParams.put("userId", ((CjjxjApplication) context.getApplicationContext()).getUserInfoModel().getUserId() + "");
            }
        }
        // NO_CACHE means OkGo neither reads nor stores a cached reply for this request.
        PostRequest request = OkGo.<String>post(url)//
                .tag(tag).cacheMode(CacheMode.NO_CACHE);
        // Params go as a JSON body, not as form fields. For example, a map holding page=1 from
        // logged-in user 42 is sent as JSON with "page":1 and "userId":"42".
        RequestBody parPostPoi = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                Helper.getInstance().mGson.toJson(nowParams));
        request.upRequestBody(parPostPoi);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Replies that arrive after the activity has finished are dropped without calling
                // resCallback.
                if (context == null || (context != null && context.isFinishing())) {
                    return;
                }
                // Each reply is logged at error level under the tag test_data, with the address,
                // the params and the raw body.
                Log.e("test_data", "");
                Log.e("test_data", "---------------start------------");
                Log.e("test_data", "Api:" + Api.BaseUrl + path);
                Log.e("test_data", "param:" + nowParams.toString());
                Log.e("test_data", response.body());
                Log.e("test_data", "---------------end------------");
                Log.e("test_data", "");

                try {
                    // The body is parsed twice: first as a tree to read code, then, on 200, in
                    // full into resCallback.mType.
                    JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                    int code = jsonObject.get("code").getAsInt();
                    // On 200 the whole body, not one field of it, is converted to
                    // resCallback.mType and delivered on the main thread.
                    if (code == 200) {
                        Object data = Helper.getInstance().mGson.fromJson(response.body(), resCallback.mType);
                        Helper.getInstance().sendSuccessResultCallback(data, resCallback);
                    } else if (code == 1) {//登录失效
                        // For this code the message comes from the data field; other codes use
                        // message. The failure callback is queued before the stored user is
                        // cleared.
                        Helper.getInstance().sendFailResultCallback(code, jsonObject.get("data").getAsString(), resCallback);
                        ((CjjxjApplication) context.getApplicationContext()).setUserInfoModel(null);
                        // LogoutEvent(false) is posted on both branches. isLogin only decides
                        // whether LoginActivity may open, and isShowLogin keeps it from opening
                        // twice.
                        if (isLogin) {
                            if (!isShowLogin(context)) {
                                login(context);
                            }
                            // 注销后业务操作
                            EventBus.getDefault().post(new LogoutEvent(false));
                        } else {
                            // 注销后业务操作
                            EventBus.getDefault().post(new LogoutEvent(false));
                        }
                    } else {
                        // Any other code fails with the message field. If that field is missing,
                        // the call throws and the catch reports code 500.
                        Helper.getInstance().sendFailResultCallback(code, jsonObject.get("message").getAsString(), resCallback);
                    }
                } catch (Exception e) {
                    // Bad JSON, a missing code field, or a Gson conversion error all end here as
                    // code 500 with the exception message, which can be null.
                    Helper.getInstance().sendFailResultCallback(500, e.getMessage(), resCallback);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // As in onSuccess, errors for a finished activity are dropped silently.
                if (context == null || (context != null && context.isFinishing())) {
                    return;
                }
                Log.e("test_data", "");
                Log.e("test_data", "---------------start------------");
                Log.e("test_data", "Api:" + Api.BaseUrl + path);
                Log.e("test_data", "param:" + nowParams.toString());
                Log.e("test_data", String.valueOf(response.getException().getMessage()));
                Log.e("test_data", "---------------end------------");
                Log.e("test_data", "");
                // The error goes on with response.code() and the exception's message, which can be
                // null.
                Helper.getInstance().sendFailResultCallback(response.code(), response.getException().getMessage(), resCallback);
            }
        });
        return tag;
    }

    /**
     * Returns true when any active network exists, whether or not it can reach the server. A null
     * context gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShowLogin(Activity activity) {
        // The cast requires the activity to extend BaseActivity; any other activity throws
        // ClassCastException.
        return ((BaseActivity) activity).getApp().isShowLogin();
    }
    /**
     * 默认的用户信息
     *
     * @return
     */
    public static UserModel getDefaultPersonModel() {
        // Returns a new UserModel with default values; nothing is stored in the application.
        return new UserModel();
    }
    /**
     * 提交数据
     *
     * @param path
     * @param params
     * @param resCallback
     * @return
     */
    public static String post(final String path, final Map<String, Object> params, final ResultCallback resCallback, final Activity context) {
        // Passes isLogin as true, so a login-expired reply may open LoginActivity.
        return post(path, params, resCallback, context, true);
    }

    /**
     * 返回成功
     *
     * @param result 结果
     */
    private void sendSuccessResultCallback(final Object result, final ResultCallback resCallback) {
        // Posting to mDelivery moves onSuccess to the main thread, and it runs later even when
        // called from the main thread.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                resCallback.onSuccess(result);
            }
        });
    }


    /**
     * 返回失败
     *
     * @param errorcode 错误码
     * @param message   错误信息
     */
    private void sendFailResultCallback(final int errorcode, final String message, final ResultCallback resCallback) {
        // Failures take the same hand-off, so onError runs on the main thread too; only the
        // offline branch of post calls onError directly.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                resCallback.onError(errorcode, message);
            }
        });
    }
}
