/*
 * Shows levels as coloured tiles carrying a name, with each row's height taken from the screen
 * width.
 */
package com.velmedex.cjjxj.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.model.WorldLevelModel;
import com.velmedex.cjjxj.utils.Utils;

import java.util.List;

public class WorldLevelAdapter extends BaseQuickAdapter<WorldLevelModel, BaseViewHolder> {

    public WorldLevelAdapter(List<WorldLevelModel> data) {
        super(R.layout.item_world_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorldLevelModel item) {
        // The colour string must be a format Color.parseColor accepts, such as #RRGGBB; anything
        // else throws IllegalArgumentException.
        helper.setBackgroundColor(R.id.bg, Color.parseColor(item.getColor()));
        helper.setText(R.id.text, item.getName());

        // Height is half of a third of the width left after 24dp, the same formula HomeTab2Adapter
        // uses, so both grids get matching row heights.
        int w = (int) ((mContext.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(24)) / 3.0);
        ViewGroup.LayoutParams lp = helper.getView(R.id.main).getLayoutParams();
        lp.height = w / 2;
        helper.getView(R.id.main).setLayoutParams(lp);
    }
}
