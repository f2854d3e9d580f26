/*
 * Video view that routes remote-control keys among an optional KeyEventListener, a
 * PlayerController and an OnSizeChangedListener, and implements the player view and messaging
 * interfaces. When a key listener is set, it receives every key. Otherwise, BACK and ESCAPE go to
 * the controller, then to the children, then to the size listener when the view's width is
 * match-parent. OK or ENTER on release in a narrower view goes to the size listener and takes
 * focus. Most playback, ad and UI callbacks do nothing or report false, and update only logs the
 * status carried by an incoming Msg.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ixraren.ottplayer.base.IBaseView;
import com.ixraren.ottplayer.base.ILiveVideoView;
import com.ixraren.ottplayer.data.bean.LiveShelterBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.ottplayer.player.controller.PlayerController;
import com.ixraren.ottplayer.player.interfaces.OnSizeChangedListener;
import com.ixraren.ottplayer.player.interfaces.KeyEventListener;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.videoview.util.LogUtil;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;
import com.ixraren.protocols.IMessengerMgr;
import com.ixraren.protocols.Msg;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SubscriberBasedStatusVideoView extends BaseVideoView implements IBaseView, ILiveVideoView, IMessengerMgr<Msg> {
    private OnSizeChangedListener sizeChangedListener;
    private KeyEventListener keyEventListener;
    /**
     * Set through setPresenter. dispatchKeyEvent calls it without a null check, so it must be set
     * before keys arrive unless a KeyEventListener is installed.
     */
    PlayerController controller;

    public SubscriberBasedStatusVideoView(@NonNull Context context) {
        super(context);
    }

    public SubscriberBasedStatusVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscriberBasedStatusVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnSizeChangedListener getSizeChangedListener() {
        return sizeChangedListener;
    }

    public void setSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public KeyEventListener getKeyEventListener() {
        return keyEventListener;
    }

    public void setKeyEventListener(KeyEventListener keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    public void setPresenter(PlayerController presenter) {
        this.controller = presenter;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A set KeyEventListener takes over completely: its result is returned and nothing below
        // runs, not even the children's dispatch.
        if (keyEventListener != null) {
            return keyEventListener.handleKeyEvent(event);
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            // For BACK and ESCAPE the controller goes first and the children second. The size
            // listener hears the key only when both decline it.
            if (controller.handleKeyEvent(event)) {
                return true;
            }
            if (super.dispatchKeyEvent(event)) {
                return true;
            }
            // Only ACTION_UP reaches the size listener. An unconsumed BACK or ESC is not handled
            // further.
            if (event.getAction() == KeyEvent.ACTION_UP && sizeChangedListener != null && getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                sizeChangedListener.handleKeyEvent(event);
                return true;
            }
            return false;
        }
        // getLayoutParams must be non-null here. In a view whose width is not match-parent, an OK
        // or ENTER release notifies the size listener, requests focus and returns true even when
        // there is no listener. The key's ACTION_DOWN does not match this test and falls through
        // to the controller below.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_UP && getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
            if (sizeChangedListener != null) {
                sizeChangedListener.handleKeyEvent(event);
            }
            requestFocus();
            return true;
        }
        // Other keys go to the controller, then to the children.
        if (controller.handleKeyEvent(event)) {
            LogUtils.i("KeyEvent--", "controller has  consumed the keyevent");
            return true;
        }
        LogUtils.i("KeyEvent--", "controller did not consume the keyevent");
        // Children get the key only when the controller declines it.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showAd(boolean isShow, int type) {
        //广告部分
    }
    @Override
    public void onAdLoading() {
        //广告部分
    }

    @Override
    public void onAdStarted() {
        //广告部分
    }

    @Override
    public void onAdFinished() {
        //广告部分
    }

    @Override
    public void onAdCountDown(int countDownInSecond) {
        //广告部分
    }

    @Override
    public void onAdError(int ad_code, int server_code) {
        //广告部分
    }

    @Override
    public void onStarted() {
        // 暂无事务处理
    }

    @Override
    public void onBufferingUpdate(int percentage) {
        // 暂无事务处理
    }

    @Override
    public void onBufferStart() {
        // 暂无事务处理
    }

    @Override
    public void onVideoSizeChanged() {
        // 暂无事务处理
    }

    @Override
    public void onBufferEnd(boolean fromSeek) {
        // 暂无事务处理
    }

    @Override
    public void onCompletion() {
        // 暂无事务处理
    }

    @Override
    public void onError(String errorCode, String errorMsg, boolean needRetry) {
        // 暂无事务处理
    }

    @Override
    public void onReady(int totalTime, boolean isFireChase) {
        // 暂无事务处理
    }

    @Override
    public void onInfoLoading(boolean inLoading) {
        // 暂无事务处理
    }

    @Override
    public void showFullScreen(boolean show) {
        // 暂无事务处理
    }

    @Override
    public void showSwitchStartToast() {
        // 暂无事务处理
    }

    @Override
    public void showSwitchEndToast() {
        // 暂无事务处理
    }

    @Override
    public void onLoading(boolean inLoading) {
        // 暂无事务处理
    }

    @Override
    public void setProgressBarData(int total, int current) {
        // 暂无事务处理

    }

    @Override
    public void onProgressUpdate(int currentTime, int totalTime) {
        // 暂无事务处理
    }

    @Override
    public void onPaused() {
        // 暂无事务处理
    }

    @Override
    public boolean isHintShow() {
        // The hint, activate-view, pause-ad, play-setting and stuck-toast queries in this class
        // all return false, so callers treat those parts as never shown.
        return false;
    }

    @Override
    public void resetView() {
        // 暂无事务处理
    }

    @Override
    public void onResolutionChanged(int resolution) {
        // 暂无事务处理
    }

    @Override
    public void onStoped() {
        // 暂无事务处理
    }

    @Override
    public void onSpeedUpdate(int speed) {
        // 暂无事务处理
    }


    @Override
    public void onStatus(int msg) {
        // 暂无事务处理
    }

    @Override
    public void onPlaySetting(int currentFrontScale, int currentColor, int currentOrientation, int currentBackScale, List<Integer> resolutionArrayType, List<Integer> resolutionArrayDefine, List<String> backScaleAlignment) {

    }


    @Override
    public void update(Observable o, Object arg) {
        LogUtil.i("PLAYER--", "[SubscriberBasedStatusVideoView][update]");
        // The arg must be a Msg, or this cast throws; a null arg returns at once.
        Msg msg = (Msg) arg;

        if (msg == null){
            return;
        }
        if (msg.obj1 != null) {
            // A non-null obj1 must be a MediaPlayInfo, or this cast throws. Its status is only
            // written to the log.
            MediaPlayInfo info = (MediaPlayInfo) msg.obj1;
            LogUtil.i("PLAYER--", "[SubscriberBasedStatusVideoView][update][log>>" + info.status + "]");

        }
    }

    public void addObserver(Observer observer) {
        addObserver(observer);
    }

    @Override
    public void sendMessage(Msg t) {

    }

    @Override
    public void setPlayType(int mPlayType) {

    }

    @Override
    public void initUIWithVideoInfo(LoadingVideoInfo info) {

    }

    @Override
    public void setLiveShelterLogo(LiveShelterBean info) {

    }

    @Override
    public void showActivateView(boolean isShow) {

    }

    @Override
    public boolean isActivateViewShow() {
        return false;
    }

    @Override
    public void showHintView(boolean isShow) {

    }

    @Override
    public void setViewPropProtation(boolean isLandscape) {

    }

    @Override
    public void showPlaySetting(boolean isShow) {

    }

    @Override
    public void showPauseAd(boolean show, Bitmap bitmap) {

    }

    @Override
    public boolean isPauseAdImageViewShow() {
        return false;
    }
    @Override
    public boolean isPlaySettingViewShow() {
        return false;
    }

    @Override
    public void showBufferingStuckToast(boolean show, int delayMillis) {

    }

    @Override
    public boolean isBufferingStuckToastShow() {
        return false;
    }


}
