package com.ixraren.ottplayer.videoview;

import android.os.Message;

import com.ixraren.playerservice.iplayer.IMediaPlayer;

class BaseTvVideoView$6 implements IMediaPlayer.OnInfoListener {
    final BaseTvVideoView view;

    BaseTvVideoView$6(BaseTvVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
        if(this.view.listener != null) {
            // Info codes go to the callback looper, so the listener receives them in order on one
            // thread. The 20010 must match CallbackHandler.
            Message msg = Message.obtain();
            msg.what = 20010;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            this.view.callbackHandler.sendMessage(msg);
        }

        return false;
    }
}
