package com.tv.wellavex.activity;

import com.baidu.cyberplayer.core.BVideoView;

/** Once the stream plays, the loading spinner goes. */
final class PositionUpdateListener implements BVideoView.OnPositionUpdateListener {
    private final LiveBuyVideoActivity activity;

    PositionUpdateListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPositionUpdate(long position) {
        activity.loadingView.dismiss();
        return false;
    }
}
