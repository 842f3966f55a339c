/*
 * Lists sign-in entries, each with its template name and time and a pair of sign-in and skip-class
 * buttons.
 */
package com.velmedex.cjjxj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.model.SignInModel;

import java.util.List;

public class SignInAdapter extends BaseQuickAdapter<SignInModel, BaseViewHolder> {
    public SignInAdapter(List<SignInModel> data) {
        super(R.layout.item_sign_in, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInModel item) {
        helper.setText(R.id.text, item.getTemplateName() + " " + item.getSetTime());

        // Both buttons are activated only while the entry is not yet signed, and only then are
        // their clicks registered as child clicks for the adapter's listener.
        helper.getView(R.id.signIn).setActivated(!item.isSign());
        helper.getView(R.id.signIn_no).setActivated(!item.isSign());
        // The sign state string is parsed as an integer: 1 labels the first button as signed, 2
        // labels the second as skipped, and a non-numeric value throws NumberFormatException.
        helper.setText(R.id.signIn, Integer.parseInt(item.getSignState()) == 1 ? "已签到" : "签到");
        helper.setText(R.id.signIn_no, Integer.parseInt(item.getSignState()) == 2 ? "已逃课" : "逃课");
        if (!item.isSign()){
            helper.addOnClickListener(R.id.signIn);
            helper.addOnClickListener(R.id.signIn_no);
        }

    }
}
