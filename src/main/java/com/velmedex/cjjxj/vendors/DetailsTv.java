package com.velmedex.cjjxj.vendors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The reward button of a news item: counts the reading time down on itself, then enables itself.
 */
public class DetailsTv extends AppCompatTextView {
    private static final int READ_SECONDS = 10;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // Uptime at which the reading time is over.
    private long mEnd;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEnd - SystemClock.uptimeMillis();
            if (left > 0) {
                int seconds = (int) ((left + 999) / 1000);
                setText("阅读" + seconds + "秒后可领取奖励");
                // Next tick when the shown second is over, so late ticks don't add up.
                mHandler.postAtTime(this, mEnd - (seconds - 1) * 1000L);
            } else {
                setText("领取奖励");
                setEnabled(true);
            }
        }
    };

    public DetailsTv(Context context) {
        super(context);
    }

    public DetailsTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        stop();
        setEnabled(false);
        mEnd = SystemClock.uptimeMillis() + READ_SECONDS * 1000L;
        mTick.run();
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
    }
}
