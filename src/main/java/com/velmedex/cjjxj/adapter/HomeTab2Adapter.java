/*
 * Shows discover entries as rows with a name and an image, and sizes each row's height from the
 * screen width.
 */
package com.velmedex.cjjxj.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.model.FindModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.utils.Utils;

import java.util.List;

public class HomeTab2Adapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {

    public HomeTab2Adapter(List<FindModel> data) {
        super(R.layout.item_hometab2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {
        // Row height is half of a third of the width left after 24dp; with 1080px and 24dp as
        // 72px, a third of 1008 is 336, so the height is 168.
        int w = (int) ((mContext.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(24)) / 3.0);
        ViewGroup.LayoutParams lp = helper.getView(R.id.main).getLayoutParams();
        lp.height = w / 2;
        helper.getView(R.id.main).setLayoutParams(lp);

        helper.setText(R.id.text, item.getDiscoverName());
        Helper.loadImage(mContext, item.getDiscoverImg(), helper.getView(R.id.img));
    }
}
