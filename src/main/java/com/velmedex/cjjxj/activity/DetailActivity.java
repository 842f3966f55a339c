/*
 * Shows one news article and, when the server allows it, lets the user claim a gold-coin reward
 * for reading it. initView takes the article id from the intent, and initData posts it to the
 * content endpoint. On success the model is stored and refresh renders the HTML body, loading
 * images through URLImageParser and URLDrawable, and sets the title. When ustate is 1 the reward
 * panel appears; tapping readTv posts the id again, adds the returned amount to the cached user
 * model and shows a ReadDialog. onDestroy stops mReadTv before the base teardown.
 */
package com.velmedex.cjjxj.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.base.CommonResultBean;
import com.velmedex.cjjxj.base.GlideApp;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.model.NewsDetailsModel;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.SpanUtils;
import com.velmedex.cjjxj.utils.Utils;
import com.velmedex.cjjxj.vendors.DetailsTv;
import com.velmedex.cjjxj.vendors.ReadDialog;

import java.util.HashMap;

public class DetailActivity extends BaseActivity {
    @BindView(R.id.content)
    TextView mContent;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.read)
    RelativeLayout mRead;

    @BindView(R.id.readTv)
    DetailsTv mReadTv;

    NewsDetailsModel mDetails;

    int mNewsId = -1;

    @Override
    protected void initView() {
        // The intent must carry extras; if "id" is missing the default 0 overwrites the field's
        // initial -1 and is sent as newsId.
        mNewsId = getIntent().getExtras().getInt("id",0);
        // The reward panel stays hidden until the details arrive and refresh decides from ustate.
        mRead.setVisibility(View.GONE);
    }

    private void refresh() {
        // The parser keeps mContent so that it can re-set the text when each image finishes
        // loading.
        URLImageParser p = new URLImageParser(mContent);

        // Html.fromHtml calls the parser's getDrawable once for each img tag and puts the returned
        // placeholder into the span straight away. The null tag handler leaves unknown tags to the
        // default handling.
        Spanned htmlSpan = Html.fromHtml(mDetails.getContent(), p, null);

        mContent.setText(htmlSpan);

        mRead.setVisibility(mDetails.getUstate()==1 ? View.VISIBLE : View.GONE);

        // Both branches disable mReadTv, and only ustate 1 starts it.
        if (mDetails.getUstate() == 1){
            mReadTv.setEnabled(false);
            mReadTv.start();
        }else {
            mReadTv.setEnabled(false);
        }

        mTitle.setText(mDetails.getNewsHeadline());
    }

    @OnClick(R.id.readTv)
    void read() {

        // Repeated taps inside the fast-click window are dropped, so the reward request is not
        // sent twice.
        if (Utils.isFastClick()) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("newsId", mNewsId);

        Helper.post("/oeServer/api/news/getNewsHaveRead", params, new ResultCallback<CommonResultBean<Integer>>() {
            @Override
            public void onSuccess(CommonResultBean<Integer> data) {
                // Hiding the panel removes the way to claim the reward again from this screen.
                mRead.setVisibility(View.GONE);

                UserModel model = getApp().getUserInfoModel();
                // The body is unboxed and added to the cached total, for example 120 + 15 = 135.
                // The updated model is then written back so other screens read the new total.
                model.setGoldCoin(model.getGoldCoin() + data.getBody());
                getApp().setUserInfoModel(model);

                // The message has two parts: a prompt in the first colour, then "+N金币" in the
                // accent colour, both at font size 14.
                SpannableStringBuilder builder = SpanUtils.with(null)
                        .append("任务完成恭喜获得奖励").setFontSize(14, true).setForegroundColor(Color.parseColor("#333333"))
                        .append("+" + data.getBody() + "金币").setFontSize(14, true).setForegroundColor(Color.parseColor("#F7B119"))
                        .create();

                ReadDialog dialog = new ReadDialog(DetailActivity.this, builder);

                dialog.show();
            }

            @Override
            public void onError(int mErrorCode, String error) {
                toast(error);
            }
        }, this, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsId", mNewsId);

        Helper.post("/oeServer/api/news/getNewsContext", params, new ResultCallback<CommonResultBean<NewsDetailsModel>>() {
            @Override
            public void onSuccess(CommonResultBean<NewsDetailsModel> data) {
                // mDetails must be set before refresh, because refresh reads every field from it.
                mDetails = data.getBody();
                refresh();
                dismissLoading();
            }

            @Override
            public void onError(int mErrorCode, String error) {
                toast(error);
                // The loading indicator is dismissed on both success and error.
                dismissLoading();
            }
        }, this, false);
    }

    @OnClick(R.id.back)
    public void back() {
        if (Utils.isFastClick()) {
            return;
        }
        finish();
    }


    /**
     * Supplies the image drawables for Html.fromHtml. Each call returns an empty URLDrawable at
     * once, and Glide fills it in later.
     */
    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView t) {
            this.mTextView = t;
        }

        /**
         * Starts an asynchronous bitmap load for the given source, cached on disk for all
         * strategies, not animated and centre-cropped. It returns the drawable before the load
         * finishes, so its bounds are still empty and the image takes no space in the first
         * layout.
         */
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();

            GlideApp.with(DetailActivity.this)
                    .asBitmap()
                    .load(source)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.mipmap.image_loading)
                    .error(R.mipmap.image_error)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // Storing the bitmap and setting the bounds to its pixel size, for
                            // example 600×400, is what gives the image its room in the text.
                            urlDrawable.bitmap = bitmap;
                            urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

                            // invalidate only redraws. Re-setting the same text is what makes the
                            // layout pick up the new bounds.
                            mTextView.invalidate();
                            // 重新设置文本以刷新已加载的图片
                            mTextView.setText(mTextView.getText());
                        }
                    });

            return urlDrawable;
        }
    }


    /**
     * A drawable whose bitmap is filled in after creation. It draws nothing while the bitmap is
     * null.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                // The bitmap is drawn at its own size from the top-left corner, not scaled to the
                // bounds.
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mReadTv is stopped while the views are still bound, before the base class tears down.
        mReadTv.stop();
        super.onDestroy();
    }
}
