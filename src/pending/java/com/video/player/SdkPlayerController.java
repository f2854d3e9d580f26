/*
 * Wraps one Android MediaPlayer and turns its callbacks into an integer state plus calls on a
 * PublicPlayerInterface. init() creates the player and registers this object for seven listener
 * types. setDataSource resets the player, sets the URI and prepares asynchronously; onPrepared,
 * onInfo, onCompletion and onError then move currentState through setCurrentPlayerState, which
 * notifies the callback. The states used are -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 8 buffering while playing, 9 buffering while paused and 10 completed. Buffering that a
 * seek did not cause is counted in a BitrateConfig, which can trigger a low-network report.
 */
package com.video.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.video.player.common.BitrateConfig;
import com.video.player.common.LogUtil;
import com.video.player.common.PublicPlayerInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SdkPlayerController implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
    private static String TAG = "SdkPlayerController";
    /**
     * 播放器与上层交互接口
     */
    private PublicPlayerInterface playerCallback;
    /**
     * 播放器内核
     */
    private MediaPlayer mediaPlayer;

    private int originHeight = 0;
    private int originWidth = 0;
    /**
     * 视频播放地址
     */
    private String videoURL;
    /**
     * 视频当前播放状态读取方法是getCurrentPlayerState()
     */
    private int currentState = 0;
    /**
     * Receives a timestamp for each lag event from handlerLoadBitrate and decides, through
     * isLoadLow, when to report a low network.
     */
    private BitrateConfig bitrateConfig;
    private Context context;
    /**
     * Last percentage reported by onBufferingUpdate, read back through getmBufferPercentage.
     */
    private int mBufferPercentage;
    /**
     * This field is static, so every controller shares it. When it is non-empty, both
     * setDataSource variants send it as a "host" request header.
     */
    public static String originHost;
    private boolean seekTo = false;
    private int lagCount = 0;
    private static final Executor logIO = Executors.newFixedThreadPool(3);

    public SdkPlayerController(Context context) {
        this.context = context;
        bitrateConfig = BitrateConfig.getDefault();
        init();
    }

    /**
     * 得到与上层交互接口PublicPlayerInterface
     */
    public PublicPlayerInterface getPlayerCallback() {
        return playerCallback;
    }

    /**
     * 设置与上层交互接口PublicPlayerInterface
     *
     * @param playerCallback
     */
    public void setPlayerCallback(PublicPlayerInterface playerCallback) {
        this.playerCallback = playerCallback;
    }

    /**
     * 创建播放器并注册监听器
     **/
    public void init() {
        // Replaces mediaPlayer with a fresh instance and registers the listeners on it. After
        // release() has set the field to null, calling this is the way to get a working player
        // again.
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
     * 设置播放Url
     *
     * @param url
     */
    public void setVideoPlayUrl(String url) {
        // Only stores the URL. Nothing is loaded until setDataSource() runs.
        this.videoURL = url;
    }

    /**
     * 获取播放Url
     */
    public String gettVideoPlayUrl() {
        return this.videoURL;
    }

    /**
     * 获取卡顿次数
     */
    public int getLoadCount() {
        return bitrateConfig == null ? 0 : bitrateConfig.getLoadCount();
    }

    /**
     * 填入视频
     **/
    public void setDataSource() {
        // Uses the URL stored by setVideoPlayUrl. A null or empty URL is reported as error 20009
        // with extra 2, which tells it apart from the overload below, which uses extra 1.
        if (TextUtils.isEmpty(videoURL)) {
            LogUtil.i(TAG + "-->setDataSource()," + "UrlisEmpty");
            if (playerCallback != null) {
                playerCallback.onError(20009, 2);
            }
        } else {
            LogUtil.i(TAG + "-->setDataSource()," + "UrlIs not empty, continue to set the URL to the player");
            try {
                // MediaPlayer only accepts setDataSource in the idle state, so the reset comes
                // first; it also drops any previous source when switching videos.
                mediaPlayer.reset();
                Uri uri = Uri.parse(videoURL);

                if (!TextUtils.isEmpty(originHost)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("host", originHost);
                    mediaPlayer.setDataSource(context, uri, map);
                } else {
                    mediaPlayer.setDataSource(context, uri);
                }
                // Returns at once. onPrepared later moves the state to 2, or onError moves it to
                // -1. An exception from parsing, setting the source or preparing is caught below
                // and becomes state -1 plus error 20009. The state is not set to 1 on this path.
                mediaPlayer.prepareAsync();
                if (playerCallback != null) {
                    playerCallback.onPlayPreparing();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                setCurrentPlayerState(-1);
                if (playerCallback != null) {
                    playerCallback.onError(20009, 2);
                }
            }
        }
    }


    /**
     * 填入视频
     **/
    public void setDataSource(String url) {
        // Follows the same flow as setDataSource(), but stores the given URL first so that a later
        // no-argument call reuses it. Failures here report extra 1.
        videoURL = url;
        if (TextUtils.isEmpty(videoURL)) {
            LogUtil.i(TAG + "-->" + "UrlisEmpty");
            if (playerCallback != null) {
                playerCallback.onError(20009, 1);
            }
        } else {
            LogUtil.i(TAG + "-->" + "UrlIs not empty, continue to set the URL to the player");
            try {
                mediaPlayer.reset();
                Uri uri = Uri.parse(videoURL);

                if (!TextUtils.isEmpty(originHost)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("host", originHost);
                    mediaPlayer.setDataSource(context, uri, map);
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
                if (playerCallback != null) {
                    playerCallback.onError(20009, 1);
                }
            }
        }
    }

    /**
     * 设置播放的Surface
     **/
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    /**
     * 设置播放的Display
     **/
    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    /**
     * 开始播放
     **/
    public void start() {
        // Skipped while the player is already playing, whereas resume() calls start without that
        // check.
        if (mediaPlayer != null && !isPlaying()) {
            LogUtil.i(TAG + "-->start() ");
            mediaPlayer.start();
        }
    }


    /**
     * 准备播放视频
     **/
    public void prepareVideo() {
        LogUtil.i(TAG + "-->onPrepared1");
        // Needs a player that has a source but is not prepared, such as one after stopPlay. The
        // state becomes 1 here and 2 when onPrepared fires.
        mediaPlayer.prepareAsync();
        setCurrentPlayerState(1);
        if (playerCallback != null) {
            playerCallback.onPlayPreparing();
        }
    }

    /**
     * 为true时按系统音量出声并开始播放，为false时静音
     */
    public void setVolume(boolean mute) {
        LogUtil.i(TAG + "-->mute" + mute);
        if (mute) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
            // Gain is the system stream's current volume divided by its maximum; for example, 5 of
            // 15 gives 0.33 on both channels. The float cast keeps the division from truncating to
            // 0.
            float gain = (float) am.getStreamVolume(AudioManager.STREAM_SYSTEM) / am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            mediaPlayer.setVolume(gain, gain);
            mediaPlayer.start();
        } else mediaPlayer.setVolume(0.0f, 0.0f);
    }

    /**
     * 设置Mode
     **/
    public void setPlayModeChanged(int mode) {
        LogUtil.i(TAG + "-->setPlayModeChanged" + mode);
        if (playerCallback != null) {
            playerCallback.onPlayModeChanged(mode);
        }
    }

    public int getCurrentPlayerState() {
        return currentState;
    }

    /**
     * Every state change goes through here, so the callback hears each one, including repeats such
     * as 9 being set again while already 9.
     */
    public void setCurrentPlayerState(int state) {
        this.currentState = state;
        if (playerCallback != null) {
            playerCallback.onStateChanged(currentState);
        }

    }

    /**
     * @param progess 跳转进度
     */

    public void seekTo(int progess) {
        if (mediaPlayer != null) {
            // Marks the next buffering start as seek-induced so it is not counted as lag; cleared
            // at buffering end, or at seek completion when no buffering is under way.
            seekTo = true;
            mediaPlayer.seekTo(progess);
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Does not change currentState. The paused state 4 is only set when buffering that began
        // while paused comes to an end.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }


    public void reset() {
        if (mediaPlayer != null) {

            mediaPlayer.reset();
        }
    }

    /**
     * 释放播放器资源
     */
    public void release() {
        // Listeners are detached before stopping, so the MediaPlayer's own events no longer reach
        // this controller, while stopPlay still reports its state change through playerCallback.
        // Afterwards mediaPlayer is null, and the null-checked methods do nothing or return 0 or
        // false.
        if (mediaPlayer != null) {
            /**清空所有监听器**/
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            if (mediaPlayer != null) {
                LogUtil.i(TAG + "--> Player release");
                stopPlay();
                mediaPlayer.release();
                mediaPlayer = null;

            }
        }
    }

    /**
     * 重置播放器
     */
    public void resetPlayer() {
        // Returns the core to idle and reports state 0, which makes isInPlayState false.
        reset();
        setCurrentPlayerState(0);
    }

    /**
     * 内核stop后需重新初始化和开始播放
     */
    public void stopPlay() {
        if (mediaPlayer != null) {
            // Stops only in states 2 to 9, that is prepared, playing, paused or buffering. Idle
            // (0), preparing (1), completed (10) and error (-1) are left untouched. If stop
            // throws, the exception is logged and the state still becomes 0.
            if (currentState > 1 && currentState < 10) {
                try {
                    mediaPlayer.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                setCurrentPlayerState(0);
            }
        }
    }

    public boolean setPlaySpeed(float playSpeed) {
        // PlaybackParams exists from API 23 (M). Below that, or if the player throws, the method
        // returns false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                Log.d(TAG, "setPlaySpeed: " + playSpeed);
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(playSpeed);
                mediaPlayer.setPlaybackParams(params);
                return true;
            } catch (Exception ex) {
                Log.e(TAG, "setPlaySpeed: " + playSpeed, ex);
            }
        }
        return false;
    }


    /**
     * 获得视频的长度
     *
     * @return 以毫秒为单位的时间长度
     */
    public int getDuration() {
        // Returns 0 when isInPlayState is false, for example after completion (state 10), instead
        // of querying the player.
        if (mediaPlayer != null && isInPlayState()) {
            return (int) mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * 获得视频的当前高度
     *
     * @return 视频高度大小
     */
    public int getHeight() {
        if (mediaPlayer != null) {
            return mediaPlayer.getVideoHeight();
        } else {
            return 0;
        }
    }

    /**
     * 获得视频的当前宽度
     *
     * @return 返回视频尺寸宽度
     */
    public int getWidth() {
        if (mediaPlayer != null) {
            return mediaPlayer.getVideoWidth();
        } else {
            return 0;
        }
    }

    /**
     * Returns the size from the last onVideoSizeChanged rather than querying the player, and 0
     * once the player is released.
     */
    public int getOriginHeight() {
        if (mediaPlayer != null) {
            return originHeight;
        } else {
            return 0;
        }
    }

    public int getOriginWidth() {
        if (mediaPlayer != null) {
            return originWidth;
        } else {
            return 0;
        }
    }

    /**
     * 获得当前的视频进度
     *
     * @return 以毫秒为单位的进度，可以直接转换为视频时间
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null && isInPlayState()) {
            return (int) mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * 是否循环播放
     **/
    public boolean isLoop() {
        return mediaPlayer.isLooping();
    }

    public void setLoop(boolean loop) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }

    }

    /**
     * 是否在播放中
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) return false;
        return mediaPlayer.isPlaying();
    }

    /**
     * 设置起播位置
     *
     * @param mesc：起播点毫秒数
     */
    public void setStartTime(int mesc) {
        if (mediaPlayer != null) {
            // Unlike seekTo, this does not set the seek flag, so any buffering it triggers is
            // counted as lag by onInfo.
            mediaPlayer.seekTo(mesc);
        }
    }


    public int getCurrentState() {
        return currentState;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        mBufferPercentage = percent;

        if (playerCallback != null) {
            playerCallback.onBufferingUpdate(percent);
        }
    }

    public int getmBufferPercentage() {

        return mBufferPercentage;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setCurrentPlayerState(10);
        LogUtil.d(TAG + "-->onCompletion ——> STATE_COMPLETED");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.i(TAG + "-->onError" + what);
        //这里只处理播放错误
        if (0 == what && 0 == extra) {
            return true;
        }
        if (what == -38) {
            return true;
        }
        // Other errors go to the callback first; then the player is reset to idle and the state
        // becomes -1.
        if (playerCallback != null) {
            playerCallback.onError(what, extra);
        }

        if (mp != null) {
            mp.reset();
        }
        setCurrentPlayerState(-1);
        LogUtil.d(TAG + "-->onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        LogUtil.i(TAG + "-->onSeekComplete");
        if (currentState != 8 && currentState != 9) {
            seekTo = false;
        }
        if (playerCallback != null) {
            playerCallback.onSeekComplete();
        }
    }

    public boolean isInPlayState() {
        // States 1 to 9 count as in play, including preparing and buffering; -1, 0 and 10 do not.
        return mediaPlayer != null && getCurrentPlayerState() != -1 && getCurrentPlayerState() != 0
                && getCurrentPlayerState() != 10;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogUtil.i(TAG + "-->MediaPlayer onInfo :" + what);
        if (playerCallback != null) {
            // The callback sees every info event before the state below is updated.
            playerCallback.onInfo(what, extra);
        }
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING ");
                setCurrentPlayerState(3);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_START ");
                // A buffering start caused by seekTo is only logged. Any other buffering start,
                // including one caused by setStartTime, is counted as lag.
                if (seekTo) {
                    LogUtil.d(TAG + "-->seekTo ——> :" + seekTo);
                } else {
                    handlerLoadBitrate();
                }
                if (playerCallback != null) {
                    playerCallback.onPlayPreparing();
                }
                // Buffering while paused (4), or while already buffering-paused (9), gives 9;
                // anything else gives 8. For example, a paused player at 4 moves to 9 when a seek
                // buffers and back to 4 when buffering ends.
                if (getCurrentState() == 4 || getCurrentState() == 9) {
                    setCurrentPlayerState(9);
                    LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED ");
                } else {
                    setCurrentPlayerState(8);
                    LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING ");
                }

                if (playerCallback != null) {
                    playerCallback.onBufferingStart();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:

                // The flag is cleared whatever the current state, which ends the seek window.
                if (seekTo) {
                    seekTo = false;
                }
                LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_END ");
                //可播放状态的缓冲完成，进入播放状态
                if (getCurrentState() == 8) {
                    setCurrentPlayerState(3);
                }

                //暂停状态的缓冲完成，进入暂停状态
                if (getCurrentState() == 9) {
                    setCurrentPlayerState(4);
                    LogUtil.d(TAG + "-->onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED ");
                }
                if (playerCallback != null) {
                    playerCallback.onBufferFinish();
                }
                break;
            default:
                LogUtil.d(TAG + "-->Can't handle onInfo ——> what：" + what);
                break;
        }
        return true;
    }

    private void handlerLoadBitrate() {

        // Records the current time as one lag event. When isLoadLow returns true for that time,
        // the callback gets loadNetLow(1) and the count is reset, so the next report needs a fresh
        // run of lag events.
        long time = System.currentTimeMillis();
        bitrateConfig.addLoadCount(time);
        LogUtil.i(TAG + "-->receive event:mediaPlayer.getCurrentPosition()" + mediaPlayer.getCurrentPosition());
        LogUtil.i(TAG + "-->receive event:" + bitrateConfig.getLogTest());
        if (bitrateConfig.isLoadLow(time)) {
            if (playerCallback != null) {
                playerCallback.loadNetLow(1);
            }
            LogUtil.i(TAG + "-->receive event: Bitrate change" + bitrateConfig.getLogTest());
            bitrateConfig.resetLoad();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Stored for getOriginWidth and getOriginHeight and passed on to the callback unchanged.
        originHeight = height;
        originWidth = width;
        LogUtil.i(TAG + "-->onVideoSizeChanged,height:" + height + ",width:" + width);
        if (playerCallback != null) {
            playerCallback.onVideoSizeChange(width, height);
        }
    }

    /**
     * Forwards an error from outside the MediaPlayer. Unlike the listener version, it neither
     * resets the player nor changes the state.
     */
    public void onError(int what, int extra) {

        if (playerCallback != null) {
            playerCallback.onError(what, extra);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.i(TAG + "-->onPrepared call");
        // Playback does not begin here; start() must be called for it to begin. The callback
        // receives the raw MediaPlayer.
        setCurrentPlayerState(2);
        if (playerCallback != null) {
            playerCallback.onPrepared(mp);
        }

    }

    /**
     * 过滤错误播放码
     */
    private boolean mediaErrorFilter(int what) {
        return what == MediaPlayer.MEDIA_INFO_BUFFERING_START
                || what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                || what == 703
                || what == 704
                || what == 705
                || what == 710
                || what == 1005;
    }


    public void setMute(boolean mute) {

    }

    public void setRenderMode(int mRacio) {

    }

}
