/*
 * Translates callbacks from the player core into the android.media.MediaPlayer listener calls of a
 * WallpaperMediaPlayer. Each callback reads the owner's listener field when the event arrives and
 * skips it when null, so listeners set after construction still receive events. Program states
 * become prepared, completion and error calls, and ready and buffering become info codes. Numbered
 * events go through the owner's sInfoMap.
 */
package com.ixraren.player;

import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;

class MediaPlayerListener extends PlayListener {

    /**
     * Every callback reads its listener fields and player from this owner and passes it as the
     * MediaPlayer argument.
     */
    final WallpaperMediaPlayer owner;

    MediaPlayerListener(WallpaperMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSwitch(ITaskPlayer current) {
    }

    @Override
    public void onPackageStateChanged(PlayStatus.PackageState state) {
    }

    @Override
    public void onProgramStateChanged(PlayStatus.ProgramState state) {
        switch (state) {
            case PREPARED:
                if (owner.mOnPreparedListener != null) {
                    owner.mOnPreparedListener.onPrepared(owner);
                }
                break;
            case COMPLETED:
                if (owner.mOnCompletionListener != null) {
                    owner.mOnCompletionListener.onCompletion(owner);
                }
                break;
            case ERROR:
                if (owner.mOnErrorListener != null) {
                    // The error codes are read from the owner's player when ERROR arrives, not
                    // carried by the state.
                    owner.mOnErrorListener.onError(owner, owner.mPlayer.getErrorID(), 
                            owner.mPlayer.getErrorExtra());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReady() {
        if (owner.mOnInfoListener != null) {
            owner.mOnInfoListener.onInfo(owner, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void onSeek(boolean complete) {
        if (!complete) {
            if (owner.mOnSeekCompleteListener != null) {
                owner.mOnSeekCompleteListener.onSeekComplete(owner);
            }
        }
    }

    @Override
    public void onBuffering(boolean buffering) {
        if (owner.mOnInfoListener != null) {
            owner.mOnInfoListener.onInfo(owner, buffering ? android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START
                    : android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        }
    }

    @Override
    public void onEvent(int event, int extra) {
        switch (event) {
            // Only these six codes have entries in sInfoMap; for example, event 6 reaches the
            // listener as MEDIA_INFO_ENGINE_SWITCHING_START with extra passed through.
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
                if (owner.mOnInfoListener != null) {
                    owner.mOnInfoListener.onInfo(owner, WallpaperMediaPlayer.sInfoMap.get(event), extra);
                }
                break;
            case 17:
                // Here extra is compared with property indexes, so only a width or height change
                // notifies the size listener, which then gets both current dimensions from the
                // owner.
                if ((extra == PlayInfo.getPropIndex(PlayInfo.PROP_VIDEO_HEIGHT) || extra == PlayInfo
                        .getPropIndex(PlayInfo.PROP_VIDEO_WIDTH)) && owner.mOnVideoSizeChangedListener != null) {
                    owner.mOnVideoSizeChangedListener.onVideoSizeChanged(owner, owner.getVideoWidth(),
                            owner.getVideoHeight());
                }
            default:
                break;
        }
    }
}
