package com.ixraren.ottplayer.base;

import android.graphics.Bitmap;

import com.ixraren.ottplayer.data.bean.LiveShelterBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;

import java.util.List;

/** What the player's logic tells a player view: loading, ads, playback states, progress and settings. */
public interface IBaseView {
    void setLiveShelterLogo(LiveShelterBean bean);

    void showAd(boolean show, int tag);

    void onAdCountDown(int countdown);

    void onAdError(int tag, int errorCode);

    void onAdFinished();

    void onAdLoading();

    void onAdStarted();

    void onStarted();

    void onBufferingUpdate(int percent);

    void onBufferStart();

    void onVideoSizeChanged();

    void onBufferEnd(boolean end);

    void onCompletion();

    void onError(String error, String errorCode, boolean show);

    void onReady(int ft, boolean bAuthorized);

    void onInfoLoading(boolean loading);

    void onLoading(boolean loading);

    void onProgressUpdate(int current, int duration);

    void onPaused();

    void onResolutionChanged(int ft);

    void onStoped();

    void onStatus(int status);

    void onPlaySetting(int playerType, int ft, int scale, int ttsType, List playerTypeList, List ftList, List scaleList);

    void setPlayType(int type);

    void setProgressBarData(int current, int duration);

    void setViewPropProtation(boolean isProtation);

    void initUIWithVideoInfo(LoadingVideoInfo info);

    void resetView();

    void showFullScreen(boolean show);

    void showPauseAd(boolean show, Bitmap bmp);

    boolean isPauseAdImageViewShow();

    void onSpeedUpdate(int speed);
}
