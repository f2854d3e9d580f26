package com.ixraren.ottplayer.videoview;

class BaseTvVideoView$2 implements Runnable {
    final BaseTvVideoView view;
    final int status;

    BaseTvVideoView$2(BaseTvVideoView view, int status) {
        this.view = view;
        this.status = status;
    }

    @Override
    public void run() {
        // For status 7, info carries the position and duration saved by mediaStop, both in
        // seconds.
        if(this.status == 7) {
            this.view.info.currentPos = this.view.stopPos;
            this.view.info.duration = this.view.duration;
        }

        this.view.listener.onStatus(this.status, this.view.info);
    }
}
