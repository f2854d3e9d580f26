/*
 * Wraps one Android MediaPlayer and turns its callbacks into an integer player state plus events
 * on a PublicPlayerInterface callback. The constructor builds the player through init, which
 * registers this object as all seven of its listeners. setDataSource then resets the player, sets
 * the URL (with a host header when originHost is set) and starts async preparation. After that,
 * onPrepared, onInfo, onCompletion and onError move currentState, always through
 * setCurrentPlayerState, so the callback sees each change. The seekTo flag decides whether a
 * buffering stall counts toward the bitrate load count and BufferRecorder timing.
 */
package com.melsanix.common.player.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.melsanix.common.player.logic.common.BitrateConfig;
import com.melsanix.common.player.logic.common.BufferRecorder;
import com.melsanix.common.player.logic.common.LogUtil;
import com.melsanix.common.player.logic.common.PublicPlayerInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SdkPlayerController implements
    MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnVideoSizeChangedListener,
    MediaPlayer.OnPreparedListener {

    public static String TAG = SdkPlayerController.class.getSimpleName();

    /**
     * Also the starting lastVolume; setVolume divides by 100, so 100 maps to full gain 1.0.
     */
    public static final int MAX_VOLUME = 100;

    /**
     * Last percent from onBufferingUpdate; reset and setDataSource leave it at its old value.
     */
    public int bufferPercentage;
    public Context context;
    public BitrateConfig bitrateConfig;

    /**
     * Video size from the last onVideoSizeChanged event, as opposed to getWidth and getHeight,
     * which ask the player directly.
     */
    public int originHeight = 0;
    public int originWidth = 0;

    /**
     * True from a seekTo call until the next buffering end, or until seek completion when no
     * buffering is under way; while true, a buffering start is not counted as a stall.
     */
    public boolean seekTo = false;
    /**
     * Values set in this class: -1 on error, 0 after reset or stop, 1 after prepareAsync, 2 on
     * prepared, 3 playing, 4 paused, 8 buffering while playing, 9 buffering while paused, 10
     * completed.
     */
    public int currentState = 0;
    public int lagCount = 0;
    public MediaPlayer mediaPlayer;
    public String videoURL;

    /**
     * Static, so shared by every controller; when non-empty, both setDataSource methods send it as
     * a "host" request header.
     */
    public static String originHost;

    public static final Executor logIO = Executors.newFixedThreadPool(3);

    public PublicPlayerInterface playerCallback;

    /**
     * Last value passed to setVolume while a player existed; setMute(false) restores it.
     */
    public int lastVolume = MAX_VOLUME;
    public boolean isMute = false;

    /**
     * The player is created here, so a new controller is ready for setDataSource without a
     * separate init call.
     */
    public SdkPlayerController(Context context) {
        this.context = context;
        bitrateConfig = BitrateConfig.getDefault();
        init();
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public int getCurrentPlayerState() {
        return currentState;
    }

    /**
     * Returns 0 whenever isInPlayState is false, for example after resetPlayer (0), after an error
     * (-1) or at completion (10).
     */
    public int getCurrentPosition() {
        if (mediaPlayer == null || !isInPlayState()) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Same value as getCurrentPlayerState; onInfo reads the state through this method.
     */
    public int getCurrentState() {
        return currentState;
    }

    public int getDuration() {
        if (mediaPlayer == null || !isInPlayState()) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    public int getHeight() {
        if (mediaPlayer != null) {
            return mediaPlayer.getVideoHeight();
        }
        return 0;
    }

    /**
     * Count of stalls recorded by handlerLoadBitrate since the last resetLoad, or 0 without a
     * config.
     */
    public int getLoadCount() {
        if (null == bitrateConfig) {
            return 0;
        }
        return bitrateConfig.getLoadCount();
    }

    /**
     * Gives 0 after release even though the cached size fields keep their values.
     */
    public int getOriginHeight() {
        if (mediaPlayer != null) {
            return originHeight;
        }
        return 0;
    }

    public int getOriginWidth() {
        if (mediaPlayer != null) {
            return originWidth;
        }
        return 0;
    }

    public PublicPlayerInterface getPlayerCallback() {
        return playerCallback;
    }

    public int getWidth() {
        if (mediaPlayer != null) {
            return mediaPlayer.getVideoWidth();
        }
        return 0;
    }

    public String gettVideoPlayUrl() {
        return videoURL;
    }

    /**
     * Only stores the URL; the no-argument setDataSource must run afterwards to load it.
     */
    public void setVideoPlayUrl(String videoURL) {
        this.videoURL = videoURL;
    }

    /**
     * Called by the constructor; each listener callback below depends on this registration.
     */
    public void init() {
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    /**
     * State 1 (preparing) and 2 (prepared) count as play states here, so duration and position
     * queries go to the player in those states too.
     */
    public boolean isInPlayState() {
        return mediaPlayer != null && getCurrentPlayerState() != -1
            && getCurrentPlayerState() != 0
            && getCurrentPlayerState() != 10;
    }

    /**
     * Unlike the other getters this has no null check, so it is only usable before release.
     */
    public boolean isLoop() {
        return mediaPlayer.isLooping();
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Cached before forwarding so getBufferPercentage matches what the callback was just
        // given.
        bufferPercentage = percent;

        if (playerCallback != null) {
            playerCallback.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtil.d(TAG + "-->onCompletion ——> STATE_COMPLETED");
        // State 10 makes isInPlayState false, so getDuration and getCurrentPosition return 0 after
        // completion.
        setCurrentPlayerState(10);
        if (playerCallback != null) {
            playerCallback.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.d(TAG + "-->onError ——>  ———— what：" + what + " , extra: " + extra);

        // An error with both codes 0 is swallowed: no callback, no reset and no state change.
        if (what == 0 && extra == 0) {
            return true;
        }

        // Error -38 is only logged. Other errors are first reported, then the player is reset to
        // idle and state -1 is announced, so the callback sees the error before the state change.
        if (what != -38) {
            if (playerCallback != null) {
                playerCallback.onError(what, extra);
            }

            if (mp != null) {
                mp.reset();
            }

            setCurrentPlayerState(-1);
        }

        // Returning true marks the error as handled, which keeps MediaPlayer from calling
        // onCompletion afterwards.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogUtil.i(TAG + "-->MediaPlayer onInfo :" + what);
        // The callback receives every info event before the state updates below run.
        if (playerCallback != null) {
            playerCallback.onInfo(mp, what, extra);
        }

        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START："
                + "STATE_PLAYING ");
            // The first rendered frame is what moves the state to 3; start itself does not change
            // it.
            setCurrentPlayerState(3);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_START ");
            // A stall caused by a seek is only logged. Any other stall adds a load-count entry and
            // stamps BufferRecorder.bufferStartTime, and the matching buffering end then calls
            // BufferRecorder.putLoadTime.
            if (seekTo) {
                LogUtil.d(TAG + "-->seekTo ——> :" + seekTo);
            } else {
                handlerLoadBitrate();
                BufferRecorder.bufferStartTime = System.currentTimeMillis();
            }

            if (playerCallback != null) {
                playerCallback.onPlayPreparing();
            }

            // From 4 or 9 the state becomes 9; from any other state, including 1, 2 or 10, it
            // becomes 8. For example, paused (4) then a stall gives 9, and buffering end turns 9
            // back into 4.
            if (getCurrentState() != 4 && getCurrentState() != 9) {
                setCurrentPlayerState(8);
                LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_START："
                    + "STATE_BUFFERING_PLAYING ");
            } else {
                setCurrentPlayerState(9);

                LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_START："
                    + "STATE_BUFFERING_PAUSED ");
            }

            if (playerCallback != null) {
                playerCallback.onBufferingStart();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // seekTo is cleared here, or at seek completion when no buffering is under way.
            if (seekTo) {
                // onBufferFinish(true) marks a seek-driven buffer and false an ordinary stall;
                // clearing the flag here ends the seek.
                if (playerCallback != null) {
                    playerCallback.onBufferFinish(true);
                }
                seekTo = false;
            } else {
                BufferRecorder.putLoadTime();
                if (playerCallback != null) {
                    playerCallback.onBufferFinish(false);
                }
            }

            LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_END ");
            // Only 8 and 9 are mapped back (8 to 3, 9 to 4); a buffering end arriving in any other
            // state, such as 2, leaves it unchanged.
            if (getCurrentState() == 8) {
                setCurrentPlayerState(3);
            }

            if (getCurrentState() == 9) {
                setCurrentPlayerState(4);

                LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_END："
                    + " STATE_PAUSED ");
            }
        } else {
            LogUtil.d(TAG + "-->Can't handle onInfo ——> what："
                + what);
        }

        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.i(TAG + "-->onPrepared call");
        // Playback does not begin here; the caller must call start or resume after this state-2
        // notice.
        setCurrentPlayerState(2);

        if (playerCallback != null) {
            playerCallback.onPrepared(mp);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        LogUtil.i(TAG + "-->onSeekComplete");
        // If the seek finishes while buffering (8 or 9), the flag stays set so the following
        // buffering end treats that stall as seek-driven and clears it there.
        if (currentState != 8 && currentState != 9) {
            seekTo = false;
        }
        if (playerCallback != null) {
            playerCallback.onSeekComplete(mp);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Cached before forwarding so getOriginWidth and getOriginHeight already hold the new size
        // inside the callback.
        originHeight = height;
        originWidth = width;
        LogUtil.i(TAG + "-->onVideoSizeChanged,height:" + height + ",width:" + width);

        if (playerCallback != null) {
            playerCallback.onVideoSizeChange(width, height);
        }
    }

    /**
     * currentState is left as it is; in this class state 4 is set only when buffering that began
     * in state 9 ends.
     */
    public void pause() {
        if (mediaPlayer != null) {
            LogUtil.i(TAG + "-->pause:");
            mediaPlayer.pause();
        }
    }

    /**
     * Needs a player with a data source already set. State 1 is announced right after the request,
     * before onPrepared moves it to 2; the setDataSource methods call prepareAsync on the player
     * directly and do not set state 1.
     */
    public void prepareAsync() {
        LogUtil.i(TAG + "-->prepareAsync");
        mediaPlayer.prepareAsync();
        setCurrentPlayerState(1);

        if (playerCallback != null) {
            playerCallback.onPlayPreparing();
        }
    }

    /**
     * Listeners are detached first, so stopping and releasing the player send no further events
     * into this object. Afterwards the null-guarded methods do nothing until init creates a new
     * player.
     */
    public void release() {
        if (mediaPlayer != null) {
            LogUtil.i(TAG + "-->release() call");

            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);

            if (mediaPlayer != null) {
                LogUtil.i(TAG + "--> Player release start");
                stopPlay();
                // mediaPlayer becomes null before this method returns; the native release runs
                // on a new thread.
                final MediaPlayer player = mediaPlayer;
                mediaPlayer = null;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            LogUtil.d(TAG + "-->player :"
                                + player.toString());
                            LogUtil.d(TAG + "-->player release start");
                            player.release();
                            LogUtil.d(TAG + "-->player release end");
                        }
                    }
                }).start();

                LogUtil.i(TAG + "--> Player release end");
            }
        }
    }

    /**
     * Leaves currentState unchanged; resetPlayer also announces state 0.
     */
    public void reset() {
        if (mediaPlayer != null) {
            LogUtil.i(TAG + "-->reset:");
            mediaPlayer.reset();
        }
    }

    public void resetPlayer() {
        LogUtil.i(TAG + "--> Player reset call");
        reset();
        setCurrentPlayerState(0);
    }

    /**
     * Unlike start, this calls the player even when it is already playing.
     */
    public void resume() {
        if (mediaPlayer != null) {
            LogUtil.i(TAG + "-->resume:");
            mediaPlayer.start();
        }
    }

    /**
     * The flag is set before seeking so the buffering start that the seek causes already sees it.
     */
    public void seekTo(int seekTo) {
        if (mediaPlayer != null) {
            LogUtil.i(TAG + "-->seekTo:" + seekTo);
            this.seekTo = true;
            mediaPlayer.seekTo(seekTo);
        }
    }

    /**
     * The single path for state changes; the callback is notified on every call, even when the
     * value is the same as before.
     */
    public void setCurrentPlayerState(int state) {
        LogUtil.i(TAG + "-->setCurrentPlayerState:" + state);
        currentState = state;

        if (playerCallback != null) {
            playerCallback.onStateChanged(state);
        }
    }

    /**
     * Loads the URL stored by setVideoPlayUrl. It reports status 2 on an empty URL or on failure,
     * where the String version reports 1. An empty URL only triggers the error callback and leaves
     * the state unchanged.
     */
    public void setDataSource() {
        if (TextUtils.isEmpty(videoURL)) {
            LogUtil.i(TAG + "-->setDataSource(),UrlisEmpty");
            if (playerCallback != null) {
                playerCallback.onError(20009, 2);
            }
        } else {
            LogUtil.i(TAG + "-->setDataSource(),UrlIs not empty, continue to set the URL to the player");
            try {
                // Resetting returns the player to idle, the only state in which MediaPlayer
                // accepts setDataSource, so this works from any prior state.
                mediaPlayer.reset();
                Uri uri = Uri.parse(videoURL);
                if (!TextUtils.isEmpty(originHost)) {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("host", originHost);
                    mediaPlayer.setDataSource(context, uri, headers);
                } else {
                    mediaPlayer.setDataSource(context, uri);
                }
                mediaPlayer.prepareAsync();
                if (playerCallback != null) {
                    playerCallback.onPlayPreparing();
                }
            } catch (Exception ex) {
                // Any exception from reset, setDataSource or prepareAsync leads to state -1 being
                // announced before the error callback runs.
                ex.printStackTrace();
                setCurrentPlayerState(-1);
                LogUtil.e(TAG + "-->setDataSource() error:" + ex.getMessage());
                if (playerCallback != null) {
                    playerCallback.onError(20009, 2);
                }
            }
        }
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    public void setLoop(boolean loop) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    public void setMute(boolean isMute) {
        // The flag is stored even without a player. setVolume applies its value even while isMute
        // is true.
        this.isMute = isMute;
        if (mediaPlayer != null) {
            if (isMute) {
                mediaPlayer.setVolume(0, 0);
            } else {
                setVolume(lastVolume);
            }
        }
    }

    /**
     * PlaybackParams needs API 23 (M); below that, or when the player throws (including when it is
     * null after release), this returns false and the speed is unchanged.
     */
    @SuppressLint("ObsoleteSdkInt")
    public boolean setPlaySpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Log.d(TAG, "setPlaySpeed: " + speed);
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "setPlaySpeed: " + speed, e);
                return false;
            }
        }
        return false;
    }

    public void setPlayerCallback(PublicPlayerInterface playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void setRenderMode(int i) {

    }

    /**
     * Seeks without setting the seekTo flag, so buffering caused by this seek is counted as a
     * stall.
     */
    public void setStartTime(int playTime) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(playTime);
        }
    }

    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * The 0 to 100 scale maps linearly to gain, so 50 gives 0.5f on both channels; values outside
     * that range are passed through unchanged. lastVolume is updated only while a player exists.
     */
    public void setVolume(int volume) {
        if (mediaPlayer != null) {
            LogUtil.d(TAG + "-->setVolume:" + volume);
            lastVolume = volume;
            float result = (float) volume / (float) 100;
            LogUtil.d(TAG + "-->setVolume result:" + result);

            mediaPlayer.setVolume(result, result);
        }
    }

    public void start() {
        // Skipped when already playing; the move to state 3 comes later from the rendering-start
        // info event.
        if (mediaPlayer != null && !isPlaying()) {
            LogUtil.i(TAG + "-->start() ");
            mediaPlayer.start();
        }
    }

    /**
     * Any exception from stop, including a NullPointerException when no player exists, is caught,
     * and state 0 is announced either way.
     */
    public void stopPlay() {
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setCurrentPlayerState(0);
    }

    private boolean mediaErrorFilter(int what) {
        return what == 701
            || what == 702
            || what == 703
            || what == 704
            || what == 705
            || what == 710
            || what == 1005;
    }

    /**
     * Each stall adds the current time to the load history. When isLoadLow reports true for that
     * time, the history is cleared with resetLoad, so counting starts again from zero.
     */
    private void handlerLoadBitrate() {
        long currentTime = System.currentTimeMillis();
        bitrateConfig.addLoadCount(currentTime);
        LogUtil.i(TAG + "-->receive event:mediaPlayer.getCurrentPosition()" + mediaPlayer.getCurrentPosition());

        LogUtil.i(TAG + "-->receive event:" + bitrateConfig.getLogTest());
        if (bitrateConfig.isLoadLow(currentTime)) {
            LogUtil.i(TAG + "-->receive event: Bitrate change" + bitrateConfig.getLogTest());
            bitrateConfig.resetLoad();
        }
    }

    /**
     * Forwards an error to the callback without changing currentState or touching the player.
     */
    public void onError(int errorType, int statusCode) {
        if (playerCallback != null) {
            playerCallback.onError(errorType, statusCode);
        }
    }

    /**
     * The URL is stored before the empty check, so an empty argument still replaces the previous
     * URL. Errors here report status 1 instead of the 2 used by the no-argument version.
     */
    public void setDataSource(String videoPlayUrl) {
        this.videoURL = videoPlayUrl;
        if (TextUtils.isEmpty(videoURL)) {
            LogUtil.i(TAG + "-->UrlisEmpty");
            if (playerCallback != null) {
                playerCallback.onError(20009, 1);
            }
        } else {
            LogUtil.i(TAG + "-->UrlIs not empty, continue to set the URL to the player");
            try {
                mediaPlayer.reset();
                Uri uri = Uri.parse(videoURL);
                if (!TextUtils.isEmpty(originHost)) {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("host", originHost);
                    mediaPlayer.setDataSource(context, uri, headers);
                } else {
                    mediaPlayer.setDataSource(context, uri);
                }
                mediaPlayer.prepareAsync();
                if (playerCallback != null) {
                    playerCallback.onPlayPreparing();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                setCurrentPlayerState(-1);
                LogUtil.e(TAG + "-->setDataSource() error:" + ex.getMessage());
                if (playerCallback != null) {
                    playerCallback.onError(20009, 1);
                }
            }
        }
    }

}
