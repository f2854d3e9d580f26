package com.melsanix.common.player.utils.utils;

/**
 * Hears a CountDownTimerSupport tick and finish.
 */
public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
