/*
 * Wraps the HqPlayer video view for callers that draw their own controls: both layout hooks return
 * 0 and every UI-state hook is empty. Playback progress and selected player status codes are
 * forwarded to one optional OnTopVideoViewListener, which is set through
 * setOnTopVideoViewListener. The player accessors check for an absent player and return false, -1
 * or an empty string instead of calling into it.
 */
package com.dalsaria.zenith.library.ui.base.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.dalsaria.hqplayer.a.HqPlayerVideoView;

public class ZenithVideoView extends HqPlayerVideoView {

    private static final String TAG = ZenithVideoView.class.getSimpleName();


    /**
     * Optional receiver for progress and status callbacks; while it is null, updateControllerUi
     * reads nothing and status changes reach only the superclass.
     */
    private OnTopVideoViewListener onTopVideoViewListener;
    /**
     * Latest position passed to the listener, as read from the player in updateControllerUi.
     */
    private long lastUpdateUIPosition = 0L;


    public ZenithVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both layout hooks return 0, so this view supplies no layout resource of its own for full or
     * half screen.
     */
    @Override
    protected int setFullLayout() {
        return 0;
    }

    @Override
    protected int setHalfLayout() {
        return 0;
    }

    /**
     * All twelve changeUiTo hooks are left empty, so screen-state changes draw nothing here and
     * reach callers only through onPlayerStatusChanged.
     */
    @Override
    protected void changeUiToFullscreenPlayClear() {

    }

    @Override
    protected void changeUiToHalfScreenPlayClear() {

    }

    @Override
    protected void changeUiToFullscreenPlayShow() {

    }

    @Override
    protected void changeUiToHalfScreenPlayShow() {

    }

    @Override
    protected void changeUiToFullscreenPrepare() {

    }

    @Override
    protected void changeUiToHalfScreenPrepare() {

    }

    @Override
    protected void changeUiToFullscreenSeekClear() {

    }

    @Override
    protected void changeUiToHalfScreenSeekClear() {

    }

    @Override
    protected void changeUiToFullscreenSeekShow() {

    }

    @Override
    protected void changeUiToHalfScreenSeekShow() {

    }

    @Override
    protected void changeUiToFullscreenPause() {

    }

    @Override
    protected void changeUiToHalfScreenPause() {

    }

    /**
     * Ignores bufferPercent and reports only the playback position, and reads the player only when
     * both the player and the listener exist.
     */
    @Override
    protected void updateControllerUi(int bufferPercent) {
        if (hqPlayer != null) {
            if (onTopVideoViewListener != null) {
                long currentPosition = hqPlayer.getCurrentPosition();
                // The reported position follows the player, so it moves backwards after a seek or
                // a restart. The stored value is replaced by each new reading.
                lastUpdateUIPosition = currentPosition;
                onTopVideoViewListener.updateControllerUi(lastUpdateUIPosition);
            }
        }
    }


    /**
     * Returns false rather than failing when no player has been created.
     */
    public boolean isPlaying() {
        return (hqPlayer == null) ? false : hqPlayer.isPlaying();
    }

    /**
     * Returns -1 when there is no player, so callers can tell "no player" apart from a real
     * position of 0.
     */
    public long getCurrentPosition() {
        return (hqPlayer == null) ? -1 : hqPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return (hqPlayer == null) ? -1 : hqPlayer.getDuration();
    }

    /**
     * The superclass handles the status first, then any of the four listed codes triggers one
     * listener callback; any other code reaches only the superclass.
     */
    @Override
    public void onPlayerStatusChanged(int playerStatus) {
        super.onPlayerStatusChanged(playerStatus);
        switch (playerStatus) {
            // PLAYER_STATE_SEEK_SHOW
            case 20482:
                Log.i(TAG, "onPlayerStatusChanged: PLAYER_STATE_SEEK_SHOW" + playerStatus);
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoLoading();
                }
                break;

            // PLAYER_STATE_PLAYING_CLEAR
            case 12289:
                Log.i(TAG, "onPlayerStatusChanged: PLAYER_STATE_PLAYING_CLEAR" + playerStatus);
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoPlaying();
                }
                break;

            // PLAYER_STATE_COMPLETION
            case 28672:
                Log.i(TAG, "onPlayerStatusChanged: PLAYER_STATE_COMPLETION" + playerStatus);
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoCompletion();
                }
                break;

            // 播放出错
            case 32768:
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoError();
                }
                break;
        }
    }


    /**
     * Callbacks the hosting screen implements; updateControllerUi receives the position read from
     * the player, and the other four match the status codes handled in onPlayerStatusChanged.
     */
    public interface OnTopVideoViewListener {
        void updateControllerUi(long currentPosition);

        void onVideoPlaying();

        void onVideoLoading();

        void onVideoCompletion();

        void onVideoError();
    }

    public void setOnTopVideoViewListener(OnTopVideoViewListener onTopVideoViewListener) {
        this.onTopVideoViewListener = onTopVideoViewListener;
    }

    /**
     * Passes the value straight to the player without range checks.
     */
    public void seekTo(long progress) {
        hqPlayer.seekTo(progress);
    }

    public String getVideoUrl() {
        return hqPlayer == null ? "" : hqPlayer.getSource();
    }
}
