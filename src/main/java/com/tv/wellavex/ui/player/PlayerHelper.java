package com.tv.wellavex.ui.player;

/**
 * The PPTV player screen's helper. Written from its one caller, PPTVPlayerActivity, which only
 * creates it with itself: it keeps that screen and nothing more.
 */
class PlayerHelper {
    final PPTVPlayerActivity activity;

    PlayerHelper(PPTVPlayerActivity activity) {
        this.activity = activity;
    }
}
