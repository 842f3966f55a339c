package com.velmedex.cjjxj.vendors;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The reward button of a news item: counts the reading time down on itself, then enables itself
 * with its own text.
 */
public class DetailsTv extends CountDownTextView {
    private static final int READ_SECONDS = 10;

    public DetailsTv(Context context) {
        this(context, null);
    }

    public DetailsTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCountDownMillis(READ_SECONDS * 1000L);
    }

    @Override
    protected CharSequence countDownText(int seconds) {
        return "阅读" + seconds + "秒后可领取奖励";
    }
}
