package com.tv.wellavex.activity;

/**
 * Runnable that asks the detail of the screen's video (vid), with force true, to play it.
 */
final class ShortVideoRefreshTask implements Runnable {
    private ShortVideoActivity activity;

    ShortVideoRefreshTask(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.requestDetail(true, activity.vid);
    }
}
