package com.tv.wellavex.activity;

import android.view.View;

import com.baidu.cyberplayer.core.BVideoView;

/** A stream that can't be played: the spinner goes and the no-net panel shows. */
final class PlayErrorListener implements BVideoView.OnErrorListener {
    private final LiveBuyVideoActivity activity;

    PlayErrorListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(int what, int extra) {
        activity.loadingView.dismiss();
        activity.noNetLayout.setVisibility(View.VISIBLE);
        return true;
    }
}
