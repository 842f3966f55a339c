/*
 * Shows a bottom sheet built from BottomDialogItemModel rows, reports the tapped row's position to
 * the listener and broadcasts cancellation on the EventBus. All rows are created once in the
 * constructor, so the dialog is fully built before show(). A row tap dismisses rather than
 * cancels, so only the cancel paths post a CancelEvent.
 */
package com.velmedex.cjjxj.vendors;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseDialog;
import com.velmedex.cjjxj.event.CancelEvent;
import com.velmedex.cjjxj.model.BottomDialogItemModel;
import com.velmedex.cjjxj.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A sheet at the bottom of the screen listing items and a "取消" row. A tap on an item reports its
 * 1-based position; any cancel (取消, back, touch outside) posts a CancelEvent.
 */
public class BottomDialog extends BaseDialog {

    public interface BottomDialogClickLister {
        void onClick(int item);
    }

    /**
     * count: how many of the items are listed.
     */
    public BottomDialog(Context context, int count, List<BottomDialogItemModel> items,
                        final BottomDialogClickLister lister) {
        super(context, R.style.AppDialog, R.layout.dialog_bottom);
        Window window = getWindow();
        // Bottom gravity with full width and wrapped height makes the sheet span the screen width
        // at the bottom, as tall as its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        LinearLayout list = findViewById(R.id.bottom_items);
        // Lists the first count items, capped by the list size: count 5 with 3 items lists 3, and
        // count 0 lists none.
        for (int i = 0; i < Math.min(count, items.size()); i++) {
            // A 1-pixel grey divider goes between rows, never above the first one.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                list.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setText(items.get(i).getText());
            // Color.parseColor throws IllegalArgumentException on a colour it cannot parse, so
            // every item needs a valid colour string.
            row.setTextColor(Color.parseColor(items.get(i).getColor()));
            // Positions start at 1, so the first row reports 1; the final copy lets the listener
            // capture it.
            final int position = i + 1;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss(), unlike cancel(), does not run the cancel listener, so choosing a
                    // row posts no CancelEvent.
                    dismiss();
                    lister.onClick(position);
                }
            });
            // Each row is 50 dp tall.
            list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(50));
        }

        findViewById(R.id.bottom_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel() rather than dismiss() so the 取消 row runs the same cancel listener
                // as back and outside touches.
                cancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().post(new CancelEvent());
            }
        });
    }
}
