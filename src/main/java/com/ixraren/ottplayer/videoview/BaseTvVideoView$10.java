package com.ixraren.ottplayer.videoview;

class BaseTvVideoView$10 implements Runnable {
    final BaseTvVideoView view;

    BaseTvVideoView$10(BaseTvVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Runs only when seekTo found a listener set, and sends event 12.
        this.view.listener.onEvent(12, this.view.info);
    }
}
