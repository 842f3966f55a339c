/*
 * Binds bill records into item_bill rows, showing each record's context text, its operation time
 * and a signed coin amount.
 */
package com.velmedex.cjjxj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.model.BillListModel;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillListModel.RecordsBean, BaseViewHolder> {

    public BillAdapter(List<BillListModel.RecordsBean> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListModel.RecordsBean item) {
        helper.setText(R.id.text, item.getOperationalContext());
        helper.setText(R.id.time, item.getOperationTime());

        // State 1 is shown as a spend with a minus sign and any other state as a gain, so state 1
        // with 5 coins shows -5 and state 0 with 5 coins shows +5.
        helper.setText(R.id.count, (item.getState() == 1 ? "-" : "+") + item.getGetCoins());
    }
}
