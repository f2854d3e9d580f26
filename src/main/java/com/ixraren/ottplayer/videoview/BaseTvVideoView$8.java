package com.ixraren.ottplayer.videoview;

import android.util.Log;

import com.ixraren.playerservice.iplayer.IMediaPlayer;

class BaseTvVideoView$8 implements IMediaPlayer.OnVideoSizeChangedListener {
    final BaseTvVideoView view;
    final IMediaPlayer player;

    BaseTvVideoView$8(BaseTvVideoView view, IMediaPlayer player) {
        this.view = view;
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height) {
        // Zero dimensions are logged and ignored, and the previous size is kept.
        if(0 != width && 0 != height) {
            this.view.mIsVideoSizeKnown = true;
            this.view.mVideoWidth = width;
            this.view.mVideoHeight = height;
            if(null != this.view.mSurfaceHolder) {
                this.view.post(new BaseTvVideoView$8$1(this));
            }

            // Whichever of onPrepared and this callback runs second starts playback. A size change
            // after both have run calls start again.
            if(this.view.mIsVideoReadyToBePlayed && this.view.mIsVideoSizeKnown) {
                this.player.start();
            }
        } else {
            Log.e("MP--", "invalid video width(" + width + ") or height(" + height + ")");
        }

    }
}
