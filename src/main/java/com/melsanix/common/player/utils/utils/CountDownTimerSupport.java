package com.melsanix.common.player.utils.utils;

import android.os.CountDownTimer;

/**
 * A count-down that can be stopped and started again: start() runs it from the full time,
 * stop() and reset() cancel it.
 */
public class CountDownTimerSupport {

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private OnCountDownTimerListener mListener;
    private CountDownTimer mTimer;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        stop();
        mTimer = new CountDownTimer(mMillisInFuture, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                mTimer = null;
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void reset() {
        stop();
    }
}
