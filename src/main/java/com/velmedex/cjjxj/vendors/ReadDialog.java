/*
 * Builds a dialog from the dialog_read layout that shows the given text in read_text and closes
 * itself when read_ok is clicked.
 */
package com.velmedex.cjjxj.vendors;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseDialog;

/**
 * Shows a message (the reading reward) with a "确定" button that closes it.
 */
public class ReadDialog extends BaseDialog {

    public ReadDialog(Context context, CharSequence text) {
        super(context, R.style.AppDialog, R.layout.dialog_read);
        ((TextView) findViewById(R.id.read_text)).setText(text);
        // Clicking read_ok is the only close action this constructor adds; back and outside taps
        // keep whatever cancel setting is inherited.
        findViewById(R.id.read_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
