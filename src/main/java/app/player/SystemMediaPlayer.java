/*
 * Wraps an Android MediaPlayer behind PlayerControls, relaying its error, completion, prepared,
 * seek and info callbacks to one stored listener of each kind. setDataSource releases any earlier
 * MediaPlayer and builds a fresh one through createPlayer, so it must run before any call that
 * uses mediaPlayer. prepareAsync follows, and onPrepared notifies the listener and then starts
 * playback itself. Seeks reach the buffering listener as 701 when requested and 702 when finished.
 */
package app.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import dalsaria.player.hqplayer.HqPlayer;
import dalsaria.player.hqplayer.core.PlayerControls;
import dalsaria.player.hqplayer.event.BufferingUpdateListener;
import dalsaria.player.hqplayer.event.CompletionListener;
import dalsaria.player.hqplayer.event.ErrorListener;
import dalsaria.player.hqplayer.event.PreparedListener;
import dalsaria.player.hqplayer.event.RenderListener;

import java.io.IOException;

public class SystemMediaPlayer implements PlayerControls, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {
    public String dataSource;
    public PreparedListener preparedListener;
    public BufferingUpdateListener bufferingListener;
    public ErrorListener errorListener;
    public RenderListener firstFrameListener;
    public CompletionListener completionListener;
    public MediaPlayer mediaPlayer;

    public SystemMediaPlayer() {
    }

    /**
     * Builds a new MediaPlayer with this object as its listener for all five callback types;
     * setDataSource calls it after releasing the previous one.
     */
    public final void createPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);

        // Looping is turned on only when the shared HqPlayer decode mode is above 1, e.g. 2 loops
        // while 0 or 1 plays once.
        if (HqPlayer.getInstance().getDecodeMode() > 1)
            mediaPlayer.setLooping(true);
    }

    /**
     * Each add method keeps a single listener per kind, so a second call replaces the first.
     */
    @Override
    public void addBufferingUpdateListener(BufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public void addCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void addErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void addPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void addRenderListener(RenderListener listener) {
        this.firstFrameListener = listener;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (completionListener != null)
            completionListener.onCompletion(this);
    }

    /**
     * Every error code becomes one generic Throwable; returning false marks the error unhandled,
     * so MediaPlayer then calls onCompletion and the completion listener fires as well.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (errorListener != null)
            errorListener.onError(new Throwable("media player exception!"));
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only info code 3 reaches the first-frame listener, and every info event is reported as
        // handled by returning true.
        if (what == 3) {
            if (firstFrameListener != null)
                firstFrameListener.onRenderedFirstFrame();
        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {  // 通过 prepareAsync 准备成功，将会调用此函数，可以调用start方法播放。
        if (preparedListener != null)
            preparedListener.onPrepared(this);
        // Playback starts right after the prepared listener returns, so callers need not call
        // start after prepareAsync.
        mediaPlayer.start();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {//快进完成回调
        // 702 closes the 701 that seekTo sent, giving the buffering listener a start and end for
        // each seek.
        if (bufferingListener != null)
            bufferingListener.onBufferingUpdate(this, 702);
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    /**
     * Does nothing; the MediaPlayer is only replaced through setDataSource.
     */
    @Override
    public void reset() {
    }

    @Override
    public void seekTo(long millisecond) {
        // The long position is cast to int, so it must stay within Integer.MAX_VALUE milliseconds,
        // about 24.8 days.
        mediaPlayer.seekTo((int) millisecond);  // 调整播放进度，跳转到指定位置播放。
        if (bufferingListener != null)
            bufferingListener.onBufferingUpdate(this, 701);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        // Releasing first means each new path gets its own freshly configured MediaPlayer and the
        // previous one is not left unreleased.
        if (mediaPlayer != null) mediaPlayer.release();
        createPlayer();
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void setSurface(Surface surface) {//播放屏幕由视图控制
        // An invalid surface is ignored and the player keeps whatever surface it had.
        if (surface.isValid())
            mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }
}
