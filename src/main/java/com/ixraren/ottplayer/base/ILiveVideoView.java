package com.ixraren.ottplayer.base;

/** A live player view: its play settings, stuck-buffering toast, hint, activation and quality-switch toasts. */
public interface ILiveVideoView extends IBaseView {
    boolean isPlaySettingViewShow();

    void showPlaySetting(boolean show);

    void showBufferingStuckToast(boolean show, int stuckTime);

    boolean isBufferingStuckToastShow();

    boolean isHintShow();

    void showActivateView(boolean show);

    boolean isActivateViewShow();

    void showHintView(boolean show);

    void showSwitchStartToast();

    void showSwitchEndToast();
}
