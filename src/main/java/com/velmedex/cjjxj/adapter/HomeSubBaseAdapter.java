/*
 * Renders news records in a list whose row layout depends on each record's item type: text only,
 * two single-image layouts, or up to three images. The constructor registers each type with its
 * layout, and onCreateDefViewHolder inflates the same layouts directly. convert fills the shared
 * headline, writer and formatted time fields, then loads images only for the image types.
 */
package com.velmedex.cjjxj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.model.NewsListModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.TimeUtil;
import com.velmedex.cjjxj.utils.Utils;

import java.util.List;

public class HomeSubBaseAdapter extends BaseMultiItemQuickAdapter<NewsListModel.RecordsBean, BaseViewHolder> {

    public HomeSubBaseAdapter(List<NewsListModel.RecordsBean> data) {
        super(data);
        addItemType(NewsListModel.RecordsBean.TEXT, R.layout.item_home_text);
        addItemType(NewsListModel.RecordsBean.IMG_1, R.layout.item_home_img1);
        addItemType(NewsListModel.RecordsBean.IMG_2, R.layout.item_home_img2);
        addItemType(NewsListModel.RecordsBean.IMG_MUL, R.layout.item_home_img3);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NewsListModel.RecordsBean.TEXT)
            return new BaseViewHolder(getItemView(R.layout.item_home_text, parent));
        if (viewType == NewsListModel.RecordsBean.IMG_1)
            return new BaseViewHolder(getItemView(R.layout.item_home_img1, parent));
        if (viewType == NewsListModel.RecordsBean.IMG_2)
            return new BaseViewHolder(getItemView(R.layout.item_home_img2, parent));
        if (viewType == NewsListModel.RecordsBean.IMG_MUL)
            return new BaseViewHolder(getItemView(R.layout.item_home_img3, parent));

        // Types outside the four known ones fall back to the base adapter's own view holder
        // creation.
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListModel.RecordsBean item) {
        int type = item.getItemType();

        helper.setText(R.id.content, item.getNewsHeadline());
        helper.setText(R.id.auth, item.getWriter());
        helper.setText(R.id.time, TimeUtil.transfer(item.getAddTime()));

        if (type == NewsListModel.RecordsBean.IMG_1) {
            Helper.loadImage(mContext, item.getImageUrl(), helper.getView(R.id.img));
        } else if (type == NewsListModel.RecordsBean.IMG_2) {
            Helper.loadImage(mContext, item.getImageUrl(), helper.getView(R.id.img));
        } else if (type == NewsListModel.RecordsBean.IMG_MUL) {
            RoundedImageView[] imgs = new RoundedImageView[]{helper.getView(R.id.img1), helper.getView(R.id.img2), helper.getView(R.id.img3)};
            // Each thumbnail gets a third of the screen width left after 34dp of margins; on a
            // 1080px screen where 34dp is 102px, w is (1080 - 102) / 3 = 326.
            int w = (mContext.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(34)) / 3;
            for (int i = 0; i < imgs.length; i++) {
                // Every slot is hidden first so a recycled row does not keep an image from an
                // earlier record; only slots below the record's image count are made visible
                // again.
                imgs[i].setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams lp = imgs[i].getLayoutParams();
                // Height keeps a 3:2 width-to-height ratio, so a w of 326 gives (int) 217.33 =
                // 217.
                lp.height = (int) (w / 1.5);
                imgs[i].setLayoutParams(lp);

                // Images are read from getImageList by index, so the list must hold at least as
                // many entries as getGraphics() for the first three slots; a count above 3 still
                // fills only three.
                if (i < item.getGraphics()) {
                    imgs[i].setVisibility(View.VISIBLE);
                    Helper.loadImage(mContext, item.getImageList().get(i), imgs[i]);
                }
            }
        }
    }
}
