package com.ixraren.ottplayer.videoview;

class BaseTvVideoView$9$1 implements Runnable {
    final BaseTvVideoView$9 owner;

    BaseTvVideoView$9$1(BaseTvVideoView$9 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reads status when it runs, so it can report a later value than 6.
        this.owner.view.listener.onStatus(this.owner.view.status, this.owner.view.info);
        this.owner.view.listener.onEvent(0, this.owner.view.info);
    }
}
