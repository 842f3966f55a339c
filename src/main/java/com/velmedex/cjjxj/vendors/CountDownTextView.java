package com.velmedex.cjjxj.vendors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A "get code" button: while counting down it is disabled and shows the seconds left, then it
 * gets its own text back.
 */
public class CountDownTextView extends AppCompatTextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mMillis = 60 * 1000;
    // Uptime at which the countdown ends.
    private long mEnd;
    // The text to restore; null while not counting.
    private CharSequence mOriginal;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEnd - SystemClock.uptimeMillis();
            if (left > 0) {
                int seconds = (int) ((left + 999) / 1000);
                setText(countDownText(seconds));
                // Next tick when the shown second is over, so late ticks don't add up.
                mHandler.postAtTime(this, mEnd - (seconds - 1) * 1000L);
            } else {
                restore();
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownMillis(long millis) {
        mMillis = millis;
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        if (mOriginal == null) {
            mOriginal = getText();
        }
        setEnabled(false);
        mEnd = SystemClock.uptimeMillis() + mMillis;
        mTick.run();
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
        if (mOriginal != null) {
            restore();
        }
    }

    /** What it shows while counting, with the seconds left. */
    protected CharSequence countDownText(int seconds) {
        return seconds + "s";
    }

    private void restore() {
        setText(mOriginal);
        mOriginal = null;
        setEnabled(true);
    }
}
