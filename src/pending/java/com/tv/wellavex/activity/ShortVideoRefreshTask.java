package com.tv.wellavex.activity;

/**
 * Runnable that passes true and the current videoId to ShortVideoActivity.access$1200.
 */
final class ShortVideoRefreshTask implements Runnable {
    private ShortVideoActivity activity;

    ShortVideoRefreshTask(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShortVideoActivity.access$1200(activity, true, activity.videoId);
    }
}
