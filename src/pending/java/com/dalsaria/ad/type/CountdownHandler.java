/*
 * Runs a splash ad countdown with delayed messages whose code is the seconds left; zero ends the
 * ad.
 */
package com.dalsaria.ad.type;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.admaster.sdk.api.AdmasterSdk;

class CountdownHandler extends Handler {

    private final SplashAd splashAd;

    CountdownHandler(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 3 shows 3 and posts 2 one second later, then 1, then 0.
        if (msg.what > 0) {
            splashAd.mSplashView.setText(msg.what);
            Log.e("AdDebug", "time:" + msg.what);
            splashAd.mHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
        } else if (msg.what == 0) {
            // Callbacks, view removal and the show-count update happen only when a listener is
            // set.
            splashAd.isShowing = false;
            if (splashAd.mListener != null) {
                splashAd.mListener.onAdCloseed();
                AdmasterSdk.onExpose(splashAd.entity.getAdmasterurl());
                splashAd.mRootView.removeView(splashAd.mSplashView);
                if (splashAd.entity!=null){
                    splashAd.entity.setShowTimes(splashAd.entity.getShowTimes()+1);
                    splashAd.postDatatoNet();
                }
            }
        } else {
            // Negative codes only remove the splash view.
            splashAd.mRootView.removeView(splashAd.mSplashView);
        }
    }
}
