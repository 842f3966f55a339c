/*
 * Builds a dialog from dialog_update that shows a CheckUpdateModel's version and update text, and
 * whose update button opens the model's apk url with an ACTION_VIEW intent. When forcedUpdating is
 * 1, the later button is hidden, the dialog cannot be cancelled, and the update button leaves it
 * showing.
 */
package com.velmedex.cjjxj.vendors;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.base.BaseDialog;
import com.velmedex.cjjxj.model.CheckUpdateModel;

/**
 * Offers a newer version: "立即更新" opens its apk url. A forced update (forcedUpdating 1) cannot
 * be dismissed.
 */
public class UpdateDialog extends BaseDialog {

    public UpdateDialog(Context context, final CheckUpdateModel model) {
        super(context, R.style.AppDialog, R.layout.dialog_update);
        // Any value other than 1, including 0, makes the update optional.
        final boolean forced = model.getForcedUpdating() == 1;
        ((TextView) findViewById(R.id.update_version)).setText("最新版本：" + model.getApkVersions());
        ((TextView) findViewById(R.id.update_text)).setText(model.getUpdateText());
        findViewById(R.id.update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getApkUrl())));
                // An optional dialog closes once the url has been handed off, while a forced one
                // stays up, so its update button can be pressed again.
                if (!forced) {
                    dismiss();
                }
            }
        });
        View later = findViewById(R.id.update_later);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        later.setVisibility(forced ? View.GONE : View.VISIBLE);
        // setCancelable(false) also blocks the back key and outside taps, so with the later button
        // gone a forced dialog has no way to close.
        setCancelable(!forced);
    }
}
