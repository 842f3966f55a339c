// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A dialog with a "取消" / "确定" bar above a content row that the subclass fills.
 * Cancelling (the button, the back key or, if allowed, an outside touch) reports onCancel().
 */
public abstract class BasePickerView {
    protected final PickerOptions mOptions;
    protected final Context mContext;
    /** Holds the picker widgets; it is part of the dialog's content view. */
    protected final LinearLayout mContentContainer;
    private final Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mContext = options.context;

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = newButton("取消", options.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        Button submit = newButton("确定", options.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onSubmit(v);
            }
        });
        bar.addView(cancel);
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContentContainer = new LinearLayout(mContext);
        mContentContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContentContainer.setGravity(Gravity.CENTER);
        root.addView(mContentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                BasePickerView.this.onCancel();
            }
        });
        Window window = mDialog.getWindow();
        if (!options.isDialog && window != null) {
            // Not a dialog: a full-width panel at the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Button newButton(String text, int color) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /** Called after the dialog is dismissed by "确定"; v is that button. */
    protected abstract void onSubmit(View v);

    protected abstract void onCancel();

    public void show() {
        mDialog.show();
    }
}
