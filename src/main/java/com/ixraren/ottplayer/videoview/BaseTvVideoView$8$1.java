package com.ixraren.ottplayer.videoview;

class BaseTvVideoView$8$1 implements Runnable {
    final BaseTvVideoView$8 owner;

    BaseTvVideoView$8$1(BaseTvVideoView$8 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted to the UI thread, and reads the width and height current when it runs.
        this.owner.view.mSurfaceHolder.setFixedSize(this.owner.view.mVideoWidth, this.owner.view.mVideoHeight);
    }
}
