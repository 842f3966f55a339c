/*
 * Shows the signed-in user's profile fields from the app-wide user model and lets the user change
 * sex, birthday and region through pickers. Each change is posted to the server and written back
 * into that model only on success. initView fills the fields and asks mHandler to parse the
 * bundled province/city/area JSON asset on a background thread, and the region picker stays closed
 * until that parse reports success. The cover view is shown while a dialog or picker is open and
 * hidden on selection, cancel or a CancelEvent. onStop marks the screen stale so that onResume
 * refills it, for example after returning from the nickname editor.
 */
package com.velmedex.cjjxj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.event.CancelEvent;
import com.velmedex.cjjxj.model.BottomDialogItemModel;
import com.velmedex.cjjxj.model.JsonBean;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;
import com.velmedex.cjjxj.vendors.BottomDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Dim overlay shown while the sex dialog, birthday picker or region picker is open; every open
     * path sets it VISIBLE and each callback sets it GONE.
     */
    @BindView(R.id.cover)
    View mCover;
    @BindView(R.id.head)
    RoundedImageView mHead;
    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.birday)
    TextView mBirday;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.city)
    TextView mCity;

    /**
     * Set in onStop and cleared in onResume; it starts false so the first onResume does not refill
     * the fields right after initView already did.
     */
    boolean needRefresh = false;

    @Override
    protected void initView() {
        // The cover starts hidden whatever the layout declares.
        mCover.setVisibility(View.GONE);
        refresh();
        // Starts the background parse of province.json through the handler; isLoaded stays false
        // until that parse succeeds.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    protected boolean isListerLoginCB() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            refresh();
            needRefresh = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        needRefresh = true;
    }

    /**
     * Rereads getApp().getUserInfoModel() for every field, so the display follows whatever the
     * model holds now, including edits made on other screens; formatting comes from the model's
     * text getters.
     */
    private void refresh() {
        Helper.loadHeadImage(this, getApp().getUserInfoModel().getHeadPortrait(), mHead);
        mNickname.setText(getApp().getUserInfoModel().getNickName());
        mSex.setText(getApp().getUserInfoModel().getSexText());
        mBirday.setText(getApp().getUserInfoModel().getBirthdayText());
        mMobile.setText(getApp().getUserInfoModel().getPhoneNumberText());
        mCity.setText(getApp().getUserInfoModel().getRegisterCityText());
    }

    @OnClick(R.id.nicknameItem)
    void nicknameItem() {
        // Ignored when Utils.isFastClick() returns true; every click handler here starts with the
        // same guard.
        if (Utils.isFastClick())
            return;
        // The new nickname is not handled here; it appears once onStop and onResume trigger
        // refresh().
        startActivity(new Intent(this, EditNicknameActivity.class));
    }

    @OnClick(R.id.sexItem)
    void sexItem() {
        if (Utils.isFastClick())
            return;
        // Shown before the dialog opens; the click callback or a CancelEvent hides it again.
        mCover.setVisibility(View.VISIBLE);
        List<BottomDialogItemModel> list = new ArrayList<>();
        list.add(new BottomDialogItemModel("男", "#333333"));
        list.add(new BottomDialogItemModel("女", "#333333"));
        // The switch below maps item 1 to the first entry, 男 (sex 1), and item 2 to 女 (sex 2).
        new BottomDialog(this, 2, list, new BottomDialog.BottomDialogClickLister() {
            @Override
            public void onClick(int item) {
                mCover.setVisibility(View.GONE);
                // -1 means no request is sent. That happens when the choice matches the sex
                // already displayed (for example 男 shown and item 1 picked) or when item is
                // neither 1 nor 2.
                int sex = -1;
                switch (item) {
                    case 1:
                        if (mSex.getText().equals("男"))
                            sex = -1;
                        else {
                            sex = 1;
                        }
                        break;
                    case 2:
                        if (mSex.getText().equals("女"))
                            sex = -1;
                        else {
                            sex = 2;
                        }
                        break;
                }
                if (sex != -1) {
                    showLoading("修改中...");
                    HashMap<String, Object> map = new HashMap<>();
                    // The server gets the code as a string, "1" or "2".
                    map.put("sex", sex + "");
                    // A final copy is needed so the anonymous callback can read it.
                    final int newSex = sex;
                    Helper.post("/oeServer/api/user/updateModifyingUserSex", map, new ResultCallback<CommonResultBean<String>>() {
                        @Override
                        public void onSuccess(CommonResultBean<String> result) {
                            // The label is set from newSex rather than reread from the model; 1
                            // gives 男 and anything else gives 女.
                            mSex.setText(newSex == 1 ? "男" : "女");
                            UserModel userModel = getApp().getUserInfoModel();
                            userModel.setSex(newSex);
                            // The model is fetched, changed and set back, so the app-wide copy
                            // agrees with what is displayed.
                            getApp().setUserInfoModel(userModel);
                            dismissLoading();
                        }

                        @Override
                        public void onError(int errorType, String errorMsg) {
                            // On failure the displayed text and the model keep their old values;
                            // only the message is shown.
                            toast(errorMsg);
                            dismissLoading();
                        }
                    }, UserInfoActivity.this);
                }
            }
        }).show();
    }

    /**
     * Hides the cover when a CancelEvent is delivered on the main thread, for the case where the
     * sex dialog closes without calling its click callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(CancelEvent event) {
        mCover.setVisibility(View.GONE);
    }

    @OnClick(R.id.birdayItem)
    void birdayItem() {
        if (Utils.isFastClick())
            return;
        // Built once and reused, so the picker keeps its last scroll position between openings.
        if (mTimePick == null) {
            // The options show only the year, month and day columns (the first three of year,
            // month, day, hour, minute, second) and open as a dialog that an outside tap cannot
            // dismiss.
            mTimePick = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mCover.setVisibility(View.GONE);
                    // The date is formatted as yyyy-MM-dd; for example, 5 March 1990 becomes
                    // "1990-03-05". The request is sent only if that string differs from the
                    // displayed birthday text, so a displayed value in any other format always
                    // triggers a request.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    final String resultDate = sdf.format(date);
                    String originDate = mBirday.getText().toString();
                    if (!originDate.equals(resultDate)) {
                        showLoading("修改中...");
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("birthday", resultDate);
                        Helper.post("/oeServer/api/user/updateModifyingUserBirthday", param, new ResultCallback<CommonResultBean<String>>() {
                            @Override
                            public void onSuccess(CommonResultBean<String> result) {
                                mBirday.setText(resultDate);
                                UserModel userModel = getApp().getUserInfoModel();
                                // The model stores the formatted string, and refresh() shows it
                                // back through getBirthdayText.
                                userModel.setBirthdayText(resultDate);
                                getApp().setUserInfoModel(userModel);
                                dismissLoading();
                            }

                            @Override
                            public void onError(int errorType, String errorMsg) {
                                toast(errorMsg);
                                dismissLoading();
                            }
                        }, UserInfoActivity.this);
                    }
                }

                @Override
                public void onCancel() {
                    mCover.setVisibility(View.GONE);
                }
            }).setContentTextSize(18)
                    .setDividerColor(getResources().getColor(R.color.line))
                    .setTextColorCenter(Color.BLACK)
                    .setLineSpacingMultiplier(2.8f)
                    .setTextColorOut(Color.parseColor("#acacac"))
                    .setSubmitColor(Color.BLACK)
                    .setBgColor(Color.RED)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
        }
        // The cover is shown on every opening, including reuse of the cached picker.
        mCover.setVisibility(View.VISIBLE);
        mTimePick.show();
    }

    @OnClick(R.id.mobileItem)
    void mobileItem() {
        if (Utils.isFastClick())
            return;
        // Mobile editing is not offered; the click only shows a toast.
        toast("暂无开放");
    }

    @OnClick(R.id.cityItem)
    void cityItem() {
        if (Utils.isFastClick())
            return;
        // isLoaded turns true only when the handler receives MSG_LOAD_SUCCESS. Before that, or
        // after a failed parse, the lists may be empty or incomplete, so the picker is not opened.
        if (!isLoaded) {
            toast("正在解析数据，稍后再试");
            return;
        }
        // Built and bound to the three lists once; the lists are filled only once, before isLoaded
        // is set.
        if (mCityPick == null) {
            mCityPick = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    mCover.setVisibility(View.GONE);
                    //返回的分别是三个级别的选中位置
                    final String province = mOptions1Items.get(options1).getPickerViewText();
                    // The three indices address the parallel lists. For example, options1=0,
                    // options2=2, options3=1 gives province 0, its third city and that city's
                    // second area; a city with no areas yields "".
                    final String city = mOptions2Items.get(options1).get(options2);
                    final String area = mOptions3Items.get(options1).get(options2).get(options3);
                    // The label holds only the city name, so province and area are compared
                    // against the model instead.
                    String originCity = mCity.getText().toString();
                    UserModel origin = getApp().getUserInfoModel();
                    // A request is sent unless province, city and area all stay the same.
                    if (!originCity.equals(city) || !province.equals(origin.getRegisterProvince()) || !area.equals(origin.getRegisterArea())) {
                        showLoading("修改中...");
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("province", province);
                        param.put("city", city);
                        param.put("area", area);
                        Helper.post("/oeServer/api/user/updateModifyingUserDistrict", param, new ResultCallback<CommonResultBean<String>>() {
                            @Override
                            public void onSuccess(CommonResultBean<String> result) {
                                // Only the city name is displayed; province and area are kept in
                                // the model alone.
                                mCity.setText(city);
                                UserModel userModel = getApp().getUserInfoModel();
                                userModel.setRegisterArea(area);
                                userModel.setRegisterCity(city);
                                userModel.setRegisterProvince(province);
                                getApp().setUserInfoModel(userModel);
                                dismissLoading();
                            }

                            @Override
                            public void onError(int errorType, String errorMsg) {
                                toast(errorMsg);
                                dismissLoading();
                            }
                        }, UserInfoActivity.this);
                    }
                }

                @Override
                public void onCancel() {
                    mCover.setVisibility(View.GONE);
                }
            }).setContentTextSize(18)
                    .setDividerColor(getResources().getColor(R.color.line))
                    .setTextColorCenter(Color.BLACK)
                    .setLineSpacingMultiplier(2.8f)
                    .setTextColorOut(Color.parseColor("#acacac"))
                    .setSubmitColor(Color.BLACK)
                    .isDialog(true).build();
            // The three lists must line up by index (every city has at least one area entry);
            // initJsonData guarantees this.
            mCityPick.setPicker(mOptions1Items, mOptions2Items, mOptions3Items);
        }
        mCover.setVisibility(View.VISIBLE);
        mCityPick.show();
    }

    @OnClick(R.id.vipItem)
    void vipItem() {
        if (Utils.isFastClick())
            return;
        toast("暂无开放");
    }

    /**
     * Created on first use by birdayItem and kept for the activity's lifetime.
     */
    TimePickerView mTimePick;
    /**
     * Created on first use by cityItem, only after the region data has loaded.
     */
    OptionsPickerView mCityPick;


    /**
     * Message codes for mHandler: start the parse, parse done, parse failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Holds the single parse thread; it is never cleared, so at most one parse runs per activity
     * instance.
     */
    private Thread mThread;
    /**
     * Written only inside handleMessage on the handler's thread and read by cityItem.
     */
    private boolean isLoaded = false;

    /**
     * Parallel levels: mOptions2Items.get(p) holds the city names of province p, and
     * mOptions3Items.get(p).get(c) holds the areas of city c, never an empty list.
     */
    private ArrayList<JsonBean> mOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> mOptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mOptions3Items = new ArrayList<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * messages posted from the parse thread are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_LOAD_DATA:
                    // mThread is read and written only in handleMessage, on the handler's thread.
                    if (mThread == null) {//如果已创建就不再重新创建子线程了
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        mThread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    // Failure changes nothing, so isLoaded stays false and cityItem keeps showing
                    // its toast.
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread started by MSG_LOAD_DATA.
     */
    private void initJsonData() {
        //  子线程中解析省市区数据
        if (isFinishing()) {
            return;
        }
        // getJson returns "" when the asset cannot be read; parseData then fails on it and returns
        // null.
        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        if (jsonBean == null) {// parse failed: only MSG_LOAD_FAILED is sent
            return;
        }
        // The list reference is replaced from the worker thread, while the two nested lists are
        // appended in place.
        mOptions1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The "" placeholder keeps the third level non-empty for every city, so the
                    // picker's column lengths match.
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            mOptions2Items.add(cityList);
            mOptions3Items.add(province_AreaList);
        }
        // Posted only after all three lists are complete, so the isLoaded gate never exposes
        // partial data.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each object of the top-level JSON array with Gson. An empty or malformed string, or
     * a failure partway, posts MSG_LOAD_FAILED and returns null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // For an array element that is not a JSON object, optJSONObject returns null and
                // toString throws. The catch turns that into MSG_LOAD_FAILED, and the whole list
                // is dropped.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Sent from the worker thread; mHandler handles it on its own thread.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            return null;
        }
        return detail;
    }


    /**
     * Reads the named asset into one string. On an IOException it prints the trace and returns
     * whatever was read so far, which may be "".
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // Line breaks are dropped when lines are appended; JSON treats them only as
                    // whitespace between tokens.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @OnClick(R.id.back)
    public void back() {
        if (Utils.isFastClick())
            return;
        // Closes this screen without any confirmation.
        finish();
    }
}
