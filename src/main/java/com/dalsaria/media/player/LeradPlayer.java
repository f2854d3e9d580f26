/*
 * Wraps a native media player whose handle is created at construction, forwarding controls and
 * queries to native methods and relaying events back to registered listeners. Events are posted to
 * a Handler bound to the constructing thread's Looper, which hands them to PlayerListener or
 * SubtitleListener instances on that thread; completion while looping is turned into a seek to 0
 * instead. Open and seek run on a cached thread pool, so the caller does not wait for them. The
 * class also holds a Java AudioTrack sink and a MediaCodec video decoder, each guarded by its own
 * lock object, with methods that feed data in and report positions or latency. release must come
 * last: it aborts, shuts down the pool, drops the listeners and frees the handle.
 */
package com.dalsaria.media.player;

import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.dalsaria.media.player.subtitle.SubtitleData;
import com.dalsaria.media.utils.DeviceUtil;
import com.dalsaria.media.utils.MediaCodecUtils;
import com.dalsaria.media.utils.NativeLibLoader;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings({"unused", "WeakerAccess", "JavaJniMissingFunction"})
public class LeradPlayer {
    public static final String TAG = "LeradPlayer";

    // Each enum in this class becomes an int through ordinal() before it reaches native code, so
    // the order of the constants is part of the contract; inserting or reordering constants
    // changes the values native code receives.
    public enum DecodeType {
        DECODE_TYPE_HARDWARE,
        DECODE_TYPE_SOFTWARE,
        DECODE_TYPE_HARDWARE_FFMPEG,
        DECODE_TYPE_AUDIO_HARDWARE
    }

    public enum DemuxType {
        DEMUX_TYPE_NORMAL,
        DEMUX_TYPE_BLURAY
    }

    // The first three ordinals (0 stereo, 1 left, 2 right) match the cases in
    // setAudioTrackSoundChannel, where every value above 1 is handled as right.
    public enum SoundChannel {
        CH_STEREO,
        CH_LEFT,
        CH_RIGHT,
        CH_2POINT1,
        CH_3POINT1,
        CH_4POINT1,
        CH_5POINT1,
        CH_6POINT1,
        CH_7POINT1
    }

    public enum SyncType {
        SYNC_TYPE_DROP_FRAME_NONE,
        SYNC_TYPE_DROP_FRAME_DECODE,
        SYNC_TYPE_DROP_FRAME_RENDER,
        SYNC_TYPE_DROP_FRAME_DECODE_RENDER,
        SYNC_TYPE_NONE
    }

    public enum PlayType {
        PLAY_TYPE_AUDIO_VIDEO,
        PLAY_TYPE_AUDIO,
        PLAY_TYPE_VIDEO
    }

    // initAudioTrack compares its int argument with AUDIO_OUTPUT_TYPE_PASSTHROUGH.ordinal() to
    // decide whether a failed track is reported as an error.
    public enum AudioOutputType {
        AUDIO_OUTPUT_TYPE_OPENSL,
        AUDIO_OUTPUT_TYPE_AUDIOTRACK,   //java audioTrack
        AUDIO_OUTPUT_TYPE_PASSTHROUGH   //audio passthrough
    }

    public enum AudioDecodeType {
        DECODE_TYPE_HARDWARE,
        DECODE_TYPE_SOFTWARE
    }

    // Message codes for the handler; each on* method posts one of them and LeradPlayerHandler maps
    // it back to the matching handle* method.
    public static final int MSG_OPEN_SUCCESS = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_SEEK = 3;
    public static final int MSG_STATE_CHANGED = 4;
    public static final int MSG_SUBTITLE = 5;
    public static final int MSG_FIRST_RENDER = 6;

    // Values compared against getPlayerState(); OPENING and SEEKING gate pause, seek, track and
    // sound-channel changes, and COMPETE triggers the looping restart.
    public static final int PLAYER_STATE_IDLE = 0;
    public static final int PLAYER_STATE_OPENING = 1;
    public static final int PLAYER_STATE_READY = 2;
    public static final int PLAYER_STATE_PLAYING = 3;
    public static final int PLAYER_STATE_PAUSED = 4;
    public static final int PLAYER_STATE_SEEKING = 5;
    public static final int PLAYER_STATE_COMPETE = 6;
    public static final int PLAYER_STATE_CLOSED = 7;
    public static final int PLAYER_STATE_BUFFERING = 8;

    public static final int MEDIA_TYPE_AUDIO_VIDEO = 1000;
    public static final int MEDIA_TYPE_AUDIO = 1001;
    public static final int MEDIA_TYPE_VIDEO = 1002;

    public static final int ERROR_UNKNOW = -1;                  // 非预期的错误
    public static final int ERROR_OPEN_FAILED = -1001;          // 打开失败
    public static final int ERROR_SEEK_FAILED = -1002;          // 拖动失败
    public static final int ERROR_AUDIO_DECODE = -1003;         // 音频解码失败
    public static final int ERROR_VIDEO_DECODE = -1004;         // 视频解码失败
    public static final int ERROR_OPEN_AUDIO_FILTER = -1005;    // 音频滤镜创建失败
    public static final int ERROR_OPEN_VIDEO_FILTER = -1006;    // 视频滤镜创建失败
    public static final int ERROR_BUFFER_EMPTY = -1007;         // 缓存空
    public static final int ERROR_PASS_THROUGH_FAILED = -1008;  //pass through错误

    //pass through extra
    public static final int ERROR_EXTRA_PASS_THROUGH_NOT_SUPPORT_FAILED = 0;
    // Sent as the extra value with ERROR_PASS_THROUGH_FAILED when the AudioTrack built for
    // pass-through does not reach the initialized state.
    public static final int ERROR_EXTRA_PASS_THROUGH_AUDIO_TRACK_FAILED = 1;

    // Created on the first add call and set to null by release. It is a plain ArrayList iterated
    // on the handler thread, so adding or removing from inside a callback changes the list
    // mid-loop, and the handler catches and prints the resulting exception.
    public List<PlayerListener> playerListenerList;

    public List<SubtitleListener> subtitleListenerList;

    // Handle returned by nativeInit and passed to every native call; release sets it to 0.
    public long playerId;
    public String url;
    public Surface surface;
    // Read by handleOnStateChanged: when true, reaching PLAYER_STATE_COMPETE restarts from
    // position 0 instead of notifying listeners.
    public boolean looping;

    // Runs OpenTask and SeekTask away from the caller's thread; release shuts it down and sets it
    // to null, after which open and handleSeek do nothing.
    public ExecutorService executorService = Executors.newCachedThreadPool();

    // A single reused instance: every seek submits this same object, so if two seeks are queued
    // before either runs, both run with the most recent time.
    public SeekTask seekTask = new SeekTask();

    // Built through the no-argument Handler constructor, so it binds to the Looper of the thread
    // that constructs the player, and listeners are called on that thread.
    public final Handler handler = new LeradPlayerHandler(this);

    // Last non-zero TrueHD frame sample count seen by writeAudioData, used in place of frames that
    // report none.
    public int sampleCountTrueHd = 0;

    static {
        // Loads the native library before any native method can run, including nativeInit in the
        // constructor.
        NativeLibLoader.loadLibrary(NativeLibLoader.NativeLib.MEDIA);
    }

    public LeradPlayer() {
        this(PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE, AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL);
    }

    public LeradPlayer(DemuxType demuxType) {
        this(PlayType.PLAY_TYPE_AUDIO_VIDEO, demuxType, DecodeType.DECODE_TYPE_HARDWARE, AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL);
    }

    public LeradPlayer(DecodeType decodeType) {
        this(PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, decodeType, AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL);
    }

    public LeradPlayer(AudioOutputType audioOutputType) {
        this(PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE, audioOutputType);
    }

    public LeradPlayer(PlayType playType) {
        this(playType, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE, AudioOutputType.AUDIO_OUTPUT_TYPE_OPENSL);
    }

    // Defaults the audio decode type to software.
    public LeradPlayer(PlayType playType, DemuxType demuxType, DecodeType decodeType, AudioOutputType audioOutputType) {
        this(playType, demuxType, decodeType, AudioDecodeType.DECODE_TYPE_SOFTWARE, audioOutputType);
    }

    public LeradPlayer(PlayType playType, DemuxType demuxType, DecodeType decodeType, AudioDecodeType audioDecodeType, AudioOutputType audioOutputType) {
        // Every enum is passed by ordinal; the returned handle is stored and used by all later
        // native calls.
        playerId = nativeInit(playType.ordinal(), demuxType.ordinal(), decodeType.ordinal(), audioDecodeType.ordinal(), audioOutputType.ordinal());
    }

    // Holds the player weakly so queued messages do not keep a discarded player reachable; once
    // the player has been collected, messages are ignored.
    public static class LeradPlayerHandler extends Handler {

        public WeakReference<LeradPlayer> leradPlayerWeakReference;

        private LeradPlayerHandler(LeradPlayer leradPlayer) {
            this.leradPlayerWeakReference = new WeakReference<>(leradPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any exception from a cast or a listener is caught and printed here, which also stops
            // delivery to the remaining listeners for that message.
            try {
                if (leradPlayerWeakReference != null) {
                    LeradPlayer leradPlayer = leradPlayerWeakReference.get();
                    if (leradPlayer != null) {
                        switch (msg.what) {
                            case MSG_OPEN_SUCCESS:
                                leradPlayer.handleOpenSuccess((Integer) msg.obj);
                                break;

                            case MSG_SEEK:
                                leradPlayer.handleSeek((Long) msg.obj);
                                break;

                            case MSG_FIRST_RENDER:
                                leradPlayer.handleFirstRender();
                                break;

                            case MSG_STATE_CHANGED:
                                leradPlayer.handleOnStateChanged(msg.arg1, msg.arg2);
                                break;

                            case MSG_ERROR:
                                leradPlayer.handleOnError(msg.arg1, msg.arg2);
                                break;

                            case MSG_SUBTITLE:
                                leradPlayer.handleOnSubtitleData((SubtitleData) msg.obj);
                                break;

                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Logs and hands the media type to the handler, so listeners run on the handler's thread
    // rather than the calling thread.
    private void openSuccess(int mediaType) {
        Log.d(TAG, "openSuccess: " + mediaType);
        handler.sendMessage(handler.obtainMessage(MSG_OPEN_SUCCESS, mediaType));
    }

    private void handleOpenSuccess(int mediaType) {
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.openSuccess(mediaType);
            }
        }
    }

    // Posts only the message code; handleFirstRender then notifies each player listener on the
    // handler's thread.
    private void onFirstFrameRender() {
        Log.d(TAG, "onFirstFrameRender");
        handler.sendMessage(handler.obtainMessage(MSG_FIRST_RENDER));
    }

    private void handleFirstRender() {
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.onFirstFrameRender();
            }
        }
    }

    // The error type goes in arg1 and the extra in arg2, so both travel as ints without boxing.
    private void onError(int type, int extra) {
        Log.e(TAG, "onError: " + type + " extra: " + extra);
        handler.sendMessage(handler.obtainMessage(MSG_ERROR, type, extra));
    }

    private void handleOnError(int what, int extra) {
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.onError(what, extra);
            }
        }
    }

    // Copies the subtitle fields into one SubtitleData object and posts it, so each subtitle
    // listener receives the same object on the handler's thread.
    private void onSubtitleData(int type, int startTimeUs, int endTimeUs, byte[] data, int x, int y, int width, int height) {
        SubtitleData subtitleData = new SubtitleData();
        subtitleData.setType(type);
        subtitleData.setStartTimeUs(startTimeUs);
        subtitleData.setEndTimeUs(endTimeUs);
        subtitleData.setData(data);
        subtitleData.setX(x);
        subtitleData.setY(y);
        subtitleData.setWidth(width);
        subtitleData.setHeight(height);
        handler.sendMessage(handler.obtainMessage(MSG_SUBTITLE, subtitleData));
    }

    private void handleOnSubtitleData(SubtitleData data) {
        if (subtitleListenerList != null) {
            for (SubtitleListener subtitleListener : subtitleListenerList) {
                subtitleListener.onSubtitleData(data);
            }
        }
    }

    // newState travels in arg1 and oldState in arg2; handleOnStateChanged reads them in that
    // order.
    private void onStateChanged(int newState, int oldState) {
        Log.d(TAG, "player newState: " + newState + " oldState: " + oldState);
        handler.sendMessage(handler.obtainMessage(MSG_STATE_CHANGED, newState, oldState));
    }

    // With looping on, the completed state is swallowed: listeners never see PLAYER_STATE_COMPETE,
    // and seek(0) runs instead.
    private void handleOnStateChanged(int newState, int oldState) {
        if (newState == PLAYER_STATE_COMPETE && looping) {
            seek(0);
        } else {
            if (playerListenerList != null) {
                for (PlayerListener playerListener : playerListenerList) {
                    playerListener.onStateChanged(newState, oldState);
                }
            }
        }
    }

    // Creates the list lazily; the same listener can be added twice and is then called twice per
    // event.
    public void addPlayerListener(PlayerListener playerListener) {
        if (playerListenerList == null) {
            playerListenerList = new ArrayList<>();
        }
        playerListenerList.add(playerListener);
    }

    public void addSubtitleListener(SubtitleListener subtitleListener) {
        if (subtitleListenerList == null) {
            subtitleListenerList = new ArrayList<>();
        }
        subtitleListenerList.add(subtitleListener);
    }

    // ArrayList.remove drops only the first matching entry, so a listener added twice needs two
    // removals.
    public void removePlayerListener(PlayerListener playerListener) {
        if (playerListenerList != null) {
            playerListenerList.remove(playerListener);
        }
    }

    public void removeSubtitleListener(SubtitleListener subtitleListener) {
        if (subtitleListenerList != null) {
            subtitleListenerList.remove(subtitleListener);
        }
    }

    // Passes -1 for each track index straight to nativeOpen.
    public void open(String url) {
        open(url, -1, -1, -1);
    }

    public void open(String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
        // Clears every pending message, including a queued seek and events from an earlier open,
        // before the new open is submitted.
        handler.removeCallbacksAndMessages(null);
        if (executorService != null) {
            // url is recorded only when the task can actually be submitted, so after release it
            // keeps its old value.
            this.url = url;
            executorService.submit(new OpenTask(url, audioTrackIndex, videoTrackIndex, subtitleTrackIndex));
        }
    }

    public void play() {
        nativePlay(playerId);
    }

    public void pause(boolean pause) {
        // Pause requests during opening or seeking are dropped, not deferred.
        if (getPlayerState() != PLAYER_STATE_OPENING && getPlayerState() != PLAYER_STATE_SEEKING) {
            nativePause(playerId, pause);
        }
    }

    public void seek(long pos) {
        // Seeks during opening are ignored outright rather than queued.
        if (getPlayerState() == PLAYER_STATE_OPENING) {
            return;
        }
        // Removing any queued MSG_SEEK first collapses rapid seeks to the last position:
        // seek(1000) then seek(5000) before the handler runs leaves only 5000.
        handler.removeMessages(MSG_SEEK);
        handler.sendMessage(handler.obtainMessage(MSG_SEEK, pos));
    }

    private void handleSeek(long pos) {
        // State is checked again at delivery time, since it can change after seek posted the
        // message.
        if (executorService != null && getPlayerState() != PLAYER_STATE_OPENING) {
            seekTask.setTime(pos);
            executorService.submit(seekTask);
        }
    }

    // Drops pending messages first so no stale events reach listeners after close.
    public void close() {
        handler.removeCallbacksAndMessages(null);
        nativeClose(playerId);
    }

    // The Java MediaCodec is flushed before nativeFlush is called.
    public void flush() {
        flushMediaCodec();
        nativeFlush(playerId);
    }

    // Tears the player down in a fixed order: pending messages, native abort, pool shutdown
    // (already queued tasks still run, new ones are refused), listeners, then the native handle.
    // With async true, the handle is copied and the field zeroed at once, so calls made after
    // release pass 0 while nativeRelease runs on AsyncTask's pool.
    public void release(final boolean async) {
        handler.removeCallbacksAndMessages(null);

        //run 'abort' function firstly
        nativeAbortRequest(playerId);

        if (executorService != null) {
            try {
                executorService.shutdown();
                executorService = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (playerListenerList != null) {
            playerListenerList.clear();
            playerListenerList = null;
        }

        if (subtitleListenerList != null) {
            subtitleListenerList.clear();
            subtitleListenerList = null;
        }

        // A later seek posts MSG_SEEK again, but handleSeek checks executorService, already null,
        // before it touches seekTask.
        surface = null;
        seekTask = null;

        if (async) {
            final long tmp = playerId;
            playerId = 0;
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    nativeRelease(tmp);
                }
            });
        } else {
            nativeRelease(playerId);
            playerId = 0;
        }

    }

    public void clearOption() {
        nativeClearOption(playerId);
    }

    public void setOption(String name, String value, int what) {
        nativeSetOption(playerId, name, value, what);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean checkSupportChannel(int channel) {
        return nativeCheckSupportChannel(playerId, channel);
    }

    public void setOpenTimeout(long openTimeout) {
        nativeSetOpenTimeout(playerId, openTimeout);
    }

    public void setReadTimeout(long readTimeout) {
        nativeSetReadTimeout(playerId, readTimeout);
    }

    public void setSeekTimeout(long seekTimeout) {
        nativeSetSeekTimeout(playerId, seekTimeout);
    }

    // Keeps the Java flag read by setSurface in step with the native setting.
    public void setDynamicExchangeSurface(boolean dynamicChangeSurface) {
        this.dynamicChangeSurface = dynamicChangeSurface;
        nativeSetDynamicExchangeSurface(playerId, dynamicChangeSurface);
    }

    public void setVideoDelay(long delay) {
        nativeSetVideoDelay(playerId, delay);
    }

    public void setBufferSize(int size) {
        nativeSetBufferSize(playerId, size);
    }

    public int getBufferSize() {
        return nativeGetBufferSize(playerId);
    }

    public void setBufferMaxSizeInByte(int byteSize) {
        nativeSetBufferMaxSizeInByte(playerId, byteSize);
    }

    public void setProbeSize(long size) {
        nativeSetProbeSize(playerId, size);
    }

    public void setMaxAnalyzeDuration(int duration) {
        nativeSetMaxAnalyzeDuration(playerId, duration);
    }

    // The rate is sent as an int percentage, truncated by the cast: 0.75 becomes 75, and 1.5
    // becomes 150.
    public void setRate(float rate) {
        nativeSetRate(playerId, (int) (rate * 100));
    }

    public void setAccurateSeek(boolean accurateSeek) {
        nativeSetAccurateSeek(playerId, accurateSeek);
    }

    public void setSyncType(SyncType syncType) {
        nativeSetSyncType(playerId, syncType.ordinal());
    }

    public void setAudioFilter(String audioFilter) {
        nativeSetAudioFilter(playerId, audioFilter);
    }

    public void closeAudioFilter() {
        nativeCloseAudioFilter(playerId);
    }

    public void setVideoFilter(String videoFilter) {
        nativeSetVideoFilter(playerId, videoFilter);
    }

    public void closeVideoFilter() {
        nativeCloseVideoFilter(playerId);
    }

    public void closeVideoDecoder() {
        nativeCloseVideoDecoder(playerId);
    }

    public void enableAudioFrameBuffer(boolean enable) {
        nativeEnableAudioFrameBuffer(playerId, enable);
    }

    public void setAssetManager(AssetManager assetManager) {
        nativeSetAssetManager(playerId, assetManager);
    }

    public void enableSmoothLoop(boolean enable) {
        nativeEnableSmoothLoop(playerId, enable);
    }

    public void rotate(int degrees) {
        nativeRotate(playerId, degrees);
    }

    // TextUtils.isEmpty treats null and empty strings alike, so neither reaches native code.
    public void setASSSubtitleFontPath(String fontPath) {
        if (TextUtils.isEmpty(fontPath)) {
            return;
        }
        nativeSetFontPath(playerId, fontPath);
    }

    public byte[] getFrame() {
        return nativeGetFrame(playerId);
    }

    public int getPlayerState() {
        return nativeGetPlayerState(playerId);
    }

    public long getDuration() {
        return nativeGetTotalTimeMillis(playerId);
    }

    public long getBitRate() {
        return nativeGetBitRate(playerId);
    }

    public long getCurrentPosition() {
        return nativeGetCurrentTimeMillis(playerId);
    }

    public long getBufferPosition() {
        return nativeGetBufferTimeMillis(playerId);
    }

    public int getFPS() {
        return nativeGetFPS(playerId);
    }

    public String getUrl() {
        return url;
    }

    public int getVideoWidth() {
        return nativeGetVideoWidth(playerId);
    }

    public int getVideoHeight() {
        return nativeGetVideoHeight(playerId);
    }

    public int getAudioChannels() {
        return nativeGetAudioChannels(playerId);
    }

    public int getAudioSampleRate() {
        return nativeGetAudioSampleRate(playerId);
    }

    public int getAudioTrackCount() {
        return nativeGetAudioTrackCount(playerId);
    }

    public int getVideoTrackCount() {
        return nativeGetVideoTrackCount(playerId);
    }

    public int getSubtitleTrackCount() {
        return nativeGetSubtitleTrackCount(playerId);
    }

    public int getAudioTrackIndex() {
        return nativeGetAudioTrackIndex(playerId);
    }

    public int getVideoTrackIndex() {
        return nativeGetVideoTrackIndex(playerId);
    }

    public int getSubtitleTrackIndex() {
        return nativeGetSubtitleTrackIndex(playerId);
    }

    public String[] getAudioTrackLanguage() {
        return nativeGetAudioTrackLanguage(playerId);
    }

    public String[] getSubtitleTrackLanguage() {
        return nativeGetSubtitleTrackLanguage(playerId);
    }

    // Like pause, track changes during opening or seeking are dropped, not deferred.
    public void setAudioTrackIndex(int audioTrackIndex) {
        if (getPlayerState() != PLAYER_STATE_OPENING && getPlayerState() != PLAYER_STATE_SEEKING) {
            nativeSetAudioTrackIndex(playerId, audioTrackIndex);
        }
    }

    public void setSubtitleTrackIndex(int subtitleTrackIndex) {
        if (getPlayerState() != PLAYER_STATE_OPENING && getPlayerState() != PLAYER_STATE_SEEKING) {
            nativeSetSubtitleTrackIndex(playerId, subtitleTrackIndex);
        }
    }

    public String getAudioCodecName() {
        return nativeGetAudioCodecName(playerId);
    }

    public String getAudioCodecProfile() {
        return nativeGetAudioCodecProfile(playerId);
    }

    public String getVideoCodecName() {
        return nativeGetVideoCodecName(playerId);
    }

    public String getVideoCodecProfile() {
        return nativeGetVideoCodecProfile(playerId);
    }

    public String getSubtitleCodecName() {
        return nativeGetSubtitleCodecName(playerId);
    }

    public String getSubtitleCodecProfile() {
        return nativeGetSubtitleCodecProfile(playerId);
    }

    public int getPixelFormat() {
        return nativeGetPixelFormat(playerId);
    }

    public int getSampleFormat() {
        return nativeGetSampleFormat(playerId);
    }

    // Inverse of setRate: a native 150 reads back as 1.5f.
    public float getRate() {
        return nativeGetRate(playerId) / 100.0f;
    }

    public void setSurface(final Surface surface) {
        if (surface != null) {
            // Stored before anything else, so a later initMediaCodec configures the decoder with
            // this surface.
            this.surface = surface;
            boolean previousDynamicSurface = false;
            boolean outputSurfaceFailed = false;
            try {
                // Retargets the running decoder in place when dynamic exchange is on; any
                // exception from setOutputSurface is handled below.
                if (dynamicChangeSurface) {
                    synchronized (mediaCodecLock) {
                        if (mediaCodec != null) {
                            mediaCodec.setOutputSurface(surface);
                        }
                    }
                }
            } catch (Exception e) {
                // On failure the previous flag is saved, and dynamic exchange is switched off on
                // both the Java and the native side before nativeSetSurface runs.
                previousDynamicSurface = dynamicChangeSurface;
                setDynamicExchangeSurface(false);
                Log.e(TAG, "setOutputSurface exception: " + e.getMessage());
                e.printStackTrace();
                outputSurfaceFailed = true;
            }
            // Runs whether or not the in-place swap worked, so native code is always given the new
            // surface.
            nativeSetSurface(playerId, surface);
            // restore the dynamic surface setting after the native surface has been set
            if (outputSurfaceFailed) {
                setDynamicExchangeSurface(previousDynamicSurface);
            }
        }
    }

    public void surfaceChanged(int width, int height) {
        nativeSurfaceChanged(playerId, width, height);
    }

    public void setSoundChannel(SoundChannel soundChannel) {
        // Dropped during opening or seeking; native code receives the enum's ordinal.
        if (getPlayerState() == PLAYER_STATE_OPENING || getPlayerState() == PLAYER_STATE_SEEKING) {
            return;
        }
        nativeSetSoundChannel(playerId, soundChannel.ordinal());
    }

    public void setVolume(int gain) {
        nativeSetVolume(playerId, gain);
    }

    public int getVolume() {
        return nativeGetVolume(playerId);
    }

    public void setSubtitleDelay(long delay) {
        nativeSetSubtitleDelay(playerId, delay);
    }

    public long getSubtitleDelay() {
        return nativeGetSubtitleDelay(playerId);
    }

    public long getVideoDelay() {
        return nativeGetVideoDelay(playerId);
    }

    // Maps gain to the AudioTrack's volume scale by dividing by 100: a gain of 50 becomes 0.5.
    private void setAudioTrackVolume(int gain) {
        if (audioTrack != null) {
            synchronized (audioTrackLock) {
                audioTrack.setVolume(gain / 100f);
            }
        }
    }

    public void sendData(byte[] data, int size) {
        nativeSendData(playerId, data, size);
    }

    public boolean isHDR() {
        return nativeIsHDR(playerId);
    }

    // Reads time when it runs on the executor, not when it was submitted.
    public class SeekTask implements Runnable {

        public long time;

        private SeekTask() {
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public void run() {
            Log.d(TAG, "seek: " + time);
            nativeSeek(playerId, time);
        }
    }

    // Captures url and track indices at construction, unlike SeekTask, so each open carries its
    // own arguments.
    public class OpenTask implements Runnable {

        public String url;

        public int audioTrackIndex;

        public int videoTrackIndex;

        public int subtitleTrackIndex;

        private OpenTask(String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
            this.url = url;
            this.audioTrackIndex = audioTrackIndex;
            this.videoTrackIndex = videoTrackIndex;
            this.subtitleTrackIndex = subtitleTrackIndex;
        }

        @Override
        public void run() {
            Log.d(TAG, "open: " + url);
            nativeOpen(playerId, url, audioTrackIndex, videoTrackIndex, subtitleTrackIndex);
        }
    }

    public interface SubtitleListener {

        void onSubtitleData(SubtitleData subtitleData);
    }

    // Callbacks arrive on the handler's thread; onStateChanged receives the new state first and is
    // skipped for the completed state while looping.
    public interface PlayerListener {

        void openSuccess(int mediaType);

        void onFirstFrameRender();

        void onError(int type, int extra);

        void onStateChanged(int newState, int oldState);
    }

    /**
     * java audioTrack
     */
    public AudioTrack audioTrack;

    // Frames written since the last pause flush, counted only for writes the AudioTrack accepted
    // in full; getAudioLatency compares it with the playback head.
    public long writeSampleCount = 0;

    // Serialises access to audioTrack and writeSampleCount among the AudioTrack methods below.
    public final Object audioTrackLock = new Object();

    // Builds the track through DeviceUtil and starts it only if getState() returns 1, the value of
    // AudioTrack.STATE_INITIALIZED; otherwise the track is released and the field left null, so
    // writeAudioData treats later data as consumed.
    private void initAudioTrack(int channelCount, int sampleRate, int sampleFormat, int audioOutputType) {
        synchronized (audioTrackLock) {
            audioTrack = DeviceUtil.createAudioTrack(channelCount, sampleRate, sampleFormat, audioOutputType);
            if (audioTrack.getState() == 1) {
                audioTrack.play();
            } else {
                audioTrack.release();
                audioTrack = null;

                //handle pass through exception
                if (audioOutputType == AudioOutputType.AUDIO_OUTPUT_TYPE_PASSTHROUGH.ordinal()) {
                    onError(ERROR_PASS_THROUGH_FAILED, ERROR_EXTRA_PASS_THROUGH_AUDIO_TRACK_FAILED);
                    Log.e(TAG, "pass through audioTrack init failed sampleRate: " + channelCount + " channels:" + sampleRate + " audioFormat:" + sampleFormat);
                }
            }
        }
    }

    // Returns the AudioTrack.write result, or size when there is no track so the caller counts the
    // data as consumed. Only a full write adds to writeSampleCount, using the per-format frame
    // count below; formats outside the switch add 0.
    private int writeAudioData(byte[] audioData, int size) {
        if (audioTrack == null) {
            return size;
        }
        synchronized (audioTrackLock) {
            int ret = audioTrack.write(audioData, 0, size);
            if (ret == size) {
                int audioFormat = audioTrack.getAudioFormat();
                int sampleCount = 0;
                switch (audioFormat) {
                    case AudioFormat.ENCODING_DTS:
                    case AudioFormat.ENCODING_DTS_HD:
                        sampleCount = DeviceUtil.DTSUtil.parseDtsAudioSampleCount(audioData);
                        break;

                    case AudioFormat.ENCODING_AC3:
                    case AudioFormat.ENCODING_E_AC3:
                        sampleCount = DeviceUtil.Ac3Util.parseAc3SyncframeAudioSampleCount(audioData);
                        break;

                    case AudioFormat.ENCODING_PCM_16BIT:
                        // Two bytes per 16-bit sample per channel: 4096 bytes of stereo is 4096 /
                        // 2 / 2 = 1024 frames.
                        sampleCount = size / 2 / audioTrack.getChannelCount();
                        break;

                    case AudioFormat.ENCODING_DOLBY_TRUEHD:
                        sampleCount = DeviceUtil.Ac3Util.parseTrueHdSyncframeAudioSampleCount(audioData);
                        // TrueHD frames can report 0, and then the last non-zero count is used in
                        // their place: counts 40, 0, 40 add 40, 40, 40. Until a non-zero count has
                        // been seen, 0 is added.
                        if (sampleCountTrueHd == 0) {
                            sampleCountTrueHd = sampleCount;
                        } else {
                            // fall back to the last known sample count when the frame has none
                            if (sampleCount != 0) {
                                sampleCountTrueHd = sampleCount;
                            }
                            sampleCount = sampleCountTrueHd;
                        }
                        break;

                }
                writeSampleCount += sampleCount;
            }
            return ret;
        }
    }

    // Returns a negative millisecond value for audio written but not yet played, found as frames
    // divided by the sample rate. Example: 48000 written, head at 43200, 48000 Hz gives 4800 /
    // 48000 * 1000 = 100 ms, returned as -100. Nothing written yet, a head ahead of the count, or
    // an exception all fall back to the negated DeviceUtil latency.
    private int getAudioLatency() {
        try {
            synchronized (audioTrackLock) {
                if (writeSampleCount == 0) {
                    return -DeviceUtil.getAudioLatency(audioTrack);
                }
                long playbackHeadPosition = audioTrack.getPlaybackHeadPosition();
                float timeMs = (writeSampleCount - playbackHeadPosition) * 1f / audioTrack.getSampleRate() * 1000f;
                if (timeMs < 0) {
                    return -DeviceUtil.getAudioLatency(audioTrack);
                }
                float latency = -timeMs;
                return (int) latency;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -DeviceUtil.getAudioLatency(audioTrack);
    }

    // Pausing also flushes queued audio, while resuming only calls play.
    private void audioTrackPause(boolean pause) {
        synchronized (audioTrackLock) {
            try {
                if (audioTrack != null) {
                    Log.d(TAG, " audioTrackPause: " + pause);
                    if (pause) {
                        audioTrack.pause();
                        audioTrack.flush();
                        // Reset because flush discards frames that had already been counted, so
                        // latency falls back to the DeviceUtil value until new data is written.
                        writeSampleCount = 0;
                    } else {
                        audioTrack.play();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Applies the native volume as a gain divided by 100: volume 80 in left mode gives 0.8 on the
    // left and 0 on the right. Value 0 is stereo and 1 is left; every other value, including the
    // 2.1 and wider layouts, takes the right-channel branch.
    private void setAudioTrackSoundChannel(int soundChannel) {
        synchronized (audioTrackLock) {
            if (audioTrack == null) {
                return;
            }
            try {
                switch (soundChannel) {
                    case 0://stereo
                        audioTrack.setVolume(getVolume() / 100f);
                        break;
                    case 1://left channel
                        audioTrack.setStereoVolume(getVolume() / 100f, 0);
                        break;
                    default://right channel
                        audioTrack.setStereoVolume(0, getVolume() / 100f);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Errors from release are printed and ignored.
    private void releaseAudioTrack() {
        if (audioTrack != null) {
            synchronized (audioTrackLock) {
                try {
                    audioTrack.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "releaseAudioTrack");
            }
        }
    }

    /**
     * check multichannel support
     */
    private int checkMultiChannel() {
        return DeviceUtil.checkMultiChannel();
    }

    // Both this and checkSupportAudioTrack return DeviceUtil's int result unchanged; its meaning
    // is defined there.
    private int checkSupportPassThrough(int channelCount, int sampleRate, int audioOutputType) {
        return DeviceUtil.checkSupportPassThrough(channelCount, sampleRate, audioOutputType);
    }

    private int checkSupportAudioTrack(int channelCount, int sampleRate, int sampleFormat) {
        return DeviceUtil.checkSupportAudioTrack(channelCount, sampleRate, sampleFormat);
    }

    /**
     * android mediacodec
     */
    public MediaCodec mediaCodec;

    // Format built in initMediaCodec; kept while the codec lives and cleared by releaseMediaCodec.
    public MediaFormat mediaFormat;

    // Reused for every dequeueOutputBuffer call; render reads flags and presentationTimeUs from
    // it.
    public MediaCodec.BufferInfo info;

    // Set by the first rendered output buffer; nothing in this class resets it, so render sends
    // MSG_FIRST_RENDER at most once per player.
    public boolean firstRender = false;

    // Defaults to true; while set, setSurface retargets the running decoder in addition to calling
    // nativeSetSurface.
    public boolean dynamicChangeSurface = true;

    // Serialises MediaCodec calls so that a surface swap, flush or release never interleaves with
    // a dequeue or queue call.
    public final Object mediaCodecLock = new Object();

    // Builds a video format from the arguments, configures a decoder for the mime type against the
    // current surface field and starts it, returning false on any exception. Call setSurface first
    // if frames should go to a surface, since a null surface configures the codec without one.
    private boolean initMediaCodec(String mime, int width, int height, int rotation, byte[] csdData, byte[] hdrData) {
        try {
            synchronized (mediaCodecLock) {
                Log.d(TAG, "initMediaCodec: " + mime);

                mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
                if (rotation != 0) {
                    mediaFormat.setInteger("rotation-degrees", rotation);
                }
                if (csdData != null) {
                    mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(csdData));
                }

                // MediaFormat exposes the hdr-static-info key from API 24, so older devices skip
                // it.
                if (hdrData != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mediaFormat.setByteBuffer("hdr-static-info", ByteBuffer.wrap(hdrData));
                }

                mediaCodec = MediaCodec.createDecoderByType(mime);
                info = new MediaCodec.BufferInfo();
                mediaCodec.configure(mediaFormat, surface, null, 0);

                // The scaling mode is forced on devices whose model string matches; render sets it
                // again when the output format changes.
                if (Build.MODEL.contains("DBF3")) {
                    mediaCodec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                }

                mediaCodec.start();

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Drains one output buffer, waiting up to 2000 microseconds. Returns its presentation time in
    // microseconds after releasing it (rendered to the surface when render is true, dropped
    // otherwise), -2 at end of stream, -3 when the codec throws IllegalStateException, and -1 for
    // no buffer yet, a format or buffer change, any other exception, or no codec.
    private long render(boolean render) {
        if (mediaCodec != null) {
            try {
                synchronized (mediaCodecLock) {
                    final int outputBufferId = mediaCodec.dequeueOutputBuffer(info, 2000);
                    if (Build.MODEL.contains("DBF3") && outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        mediaCodec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    }
                    if (outputBufferId >= 0) {
                        if (render && !firstRender) {
                            firstRender = true;
                            handler.sendMessage(handler.obtainMessage(MSG_FIRST_RENDER));
                        }

                        mediaCodec.releaseOutputBuffer(outputBufferId, render);

                        // flags must equal end-of-stream alone or end-of-stream plus key frame;
                        // any other combination that includes the end-of-stream bit returns the
                        // timestamp.
                        if (info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM
                                || info.flags == (MediaCodec.BUFFER_FLAG_END_OF_STREAM | MediaCodec.BUFFER_FLAG_KEY_FRAME)) {
                            return -2;
                        } else {
                            return info.presentationTimeUs;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof IllegalStateException) {
                    return -3;
                }
            }
        }
        return -1;
    }

    // Feeds one packet, waiting up to 2000 microseconds for an input buffer; eof == 1 queues an
    // empty end-of-stream buffer. Returns 1 once a buffer was dequeued, -1 when none is free, the
    // codec is null or another exception occurs, and -2 for IllegalStateException.
    private long sendPacket(byte[] data, int size, long pts, int eof) {
        if (mediaCodec != null) {
            try {
                synchronized (mediaCodecLock) {
                    final int inputBufferId = mediaCodec.dequeueInputBuffer(2000);
                    if (inputBufferId >= 0) {
                        if (eof == 1) {
                            mediaCodec.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            if (size > 0 && data != null) {
                                ByteBuffer inputBuffer = mediaCodec.getInputBuffers()[inputBufferId];
                                inputBuffer.clear();
                                inputBuffer.put(data);

                                // Negative timestamps are clamped to 0.
                                mediaCodec.queueInputBuffer(inputBufferId, 0, size, pts > 0 ? pts : 0, 0);
                            }
                        }

                        return 1;
                    } else {
                        return -1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof IllegalStateException) {
                    return -2;
                }
            }
        }

        return -1;
    }

    // Returns 1 for the DeviceUtil CPU checks and model names listed first, and 0 when
    // MediaCodecUtils reports the profile as supported. Otherwise the smaller dimension decides:
    // 3840x2160 has 2160 > 1080 and gives 0, while 1920x1080 has 1080 and gives 1.
    private int shouldUserSoftDecode(String codecName, int width, int height) {
        if (DeviceUtil.isCPU9669() || DeviceUtil.isCPUHiSi()
                || Build.MODEL.equalsIgnoreCase("DBZ1 Pro")
                || Build.MODEL.equalsIgnoreCase("DBB3 Pro")) {
            return 1;
        } else {
            if (MediaCodecUtils.isSupportAVCProfile(codecName)) {
                return 0;
            } else {
                int minSize = Math.min(width, height);
                if (minSize > 1080) {
                    return 0;
                }
                return 1;
            }
        }
    }

    // Maps a codec name to an AudioFormat encoding constant, or 0 when the name is unknown or the
    // running API level lacks the constant; TRUEHD also needs DeviceUtil.isCPU9679() and API 25. A
    // null name throws NullPointerException from the string switch.
    private int getAudioFormat(String codecName) {
        switch (codecName) {
            case "AC3":
                return AudioFormat.ENCODING_AC3;
            case "EAC3":
                return AudioFormat.ENCODING_E_AC3;
            case "DTS":
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AudioFormat.ENCODING_DTS : 0;
            case "DTS_HD":
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AudioFormat.ENCODING_DTS_HD : 0;
            case "TRUEHD":
                return DeviceUtil.isCPU9679() ? (Build.VERSION.SDK_INT >= 25 ? AudioFormat.ENCODING_DOLBY_TRUEHD : 0) : 0;
            case "ENCODING_IEC61937":
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AudioFormat.ENCODING_IEC61937 : 0;
            default:
                return 0;
        }
    }

    // Exceptions from flush, such as calling it on a codec that is not executing, are printed and
    // ignored.
    private void flushMediaCodec() {
        if (mediaCodec != null) {
            try {
                synchronized (mediaCodecLock) {
                    Log.d(TAG, "flushMediaCodec");
                    mediaCodec.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Nulls the codec under the lock, so later render and sendPacket calls find no codec and
    // return -1; the format and buffer info are dropped too.
    private void releaseMediaCodec() {
        if (mediaCodec != null) {
            try {
                synchronized (mediaCodecLock) {
                    mediaCodec.release();
                    mediaCodec = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaFormat = null;
            info = null;
        }
    }

    // Each native method after nativeInit takes the handle held in playerId, which is 0 after
    // release.
    private native long nativeInit(int playType, int demuxType, int decodeType, int audioDecodeType, int audioOutputType);
    private native void nativeClose(long playerId);
    private native void nativeAbortRequest(long playerId);
    private native void nativeEnableSmoothLoop(long playerId, boolean enable);
    private native void nativeRotate(long playerId, int degrees);
    private native void nativeFlush(long playerId);
    private native void nativeRelease(long playerId);

    private native boolean nativeCheckSupportChannel(long playerId, int channelCnt);
    private native void nativeSetAccurateSeek(long playerId, boolean accurate);
    private native void nativeSetOpenTimeout(long playerId, long openTimeout);
    private native void nativeSetReadTimeout(long playerId, long readTimeout);
    private native void nativeSetSeekTimeout(long playerId, long seekTimeout);
    private native void nativeSetDynamicExchangeSurface(long playerId, boolean enable);
    private native void nativeSetVideoDelay(long playerId, long delay);
    private native void nativeSetBufferSize(long playerId, int size);
    private native int nativeGetBufferSize(long playerId);
    private native void nativeSetBufferMaxSizeInByte(long playerId, int byteSize);
    private native void nativeSetProbeSize(long playerId, long probeSize);
    private native void nativeSetMaxAnalyzeDuration(long playerId, int maxAnalyzeDuration);
    private native void nativeSetRate(long playerId, int rate);
    private native void nativeSetSyncType(long playerId, int syncType);
    private native void nativeSetAudioFilter(long playerId, String audioFilter);
    private native void nativeCloseAudioFilter(long playerId);
    private native void nativeSetVideoFilter(long playerId, String videoFilter);
    private native void nativeCloseVideoFilter(long playerId);
    private native void nativeSetAssetManager(long playerId, AssetManager assetManager);
    private native void nativeSetFontPath(long playerId, String fontPath);

    private native void nativeCloseVideoDecoder(long playerId);
    private native void nativeEnableAudioFrameBuffer(long playerId, boolean enable);
    private native byte[] nativeGetFrame(long playerId);
    private native int nativeGetPlayerState(long playerId);
    private native long nativeGetTotalTimeMillis(long playerId);
    private native long nativeGetBitRate(long playerId);
    private native long nativeGetCurrentTimeMillis(long playerId);
    private native long nativeGetBufferTimeMillis(long playerId);
    private native int nativeGetFPS(long playerId);
    private native int nativeGetVideoWidth(long playerId);
    private native int nativeGetVideoHeight(long playerId);
    private native int nativeGetAudioChannels(long playerId);
    private native int nativeGetAudioSampleRate(long playerId);
    private native boolean nativeIsHDR(long playerId);
    private native int nativeGetAudioTrackCount(long playerId);
    private native int nativeGetVideoTrackCount(long playerId);
    private native int nativeGetSubtitleTrackCount(long playerId);
    private native int nativeGetAudioTrackIndex(long playerId);
    private native int nativeGetVideoTrackIndex(long playerId);
    private native int nativeGetSubtitleTrackIndex(long playerId);
    private native void nativeSetAudioTrackIndex(long playerId, int audioTrackIndex);
    private native void nativeSetSubtitleTrackIndex(long playerId, int subtitleTrackIndex);
    private native String[] nativeGetAudioTrackLanguage(long playerId);
    private native String[] nativeGetSubtitleTrackLanguage(long playerId);
    private native String nativeGetAudioCodecName(long playerId);
    private native String nativeGetAudioCodecProfile(long playerId);
    private native String nativeGetVideoCodecName(long playerId);
    private native String nativeGetVideoCodecProfile(long playerId);
    private native String nativeGetSubtitleCodecName(long playerId);
    private native String nativeGetSubtitleCodecProfile(long playerId);
    private native int nativeGetPixelFormat(long playerId);
    private native int nativeGetSampleFormat(long playerId);
    private native int nativeGetRate(long playerId);

    private native void nativeClearOption(long playerId);
    private native void nativeSetOption(long playerId, String name, String value, int what);
    private native void nativeSetSurface(long playerId, Surface surface);
    private native void nativeSurfaceChanged(long playerId, int width, int height);
    private native void nativeSetSoundChannel(long playerId, int soundChannel);
    private native void nativeSetVolume(long playerId, int volume);
    private native int nativeGetVolume(long playerId);
    private native void nativeSetSubtitleDelay(long playerId, long delay);
    private native long nativeGetSubtitleDelay(long playerId);
    private native long nativeGetVideoDelay(long playerId);
    private native void nativeSendData(long playerId, byte[] data, int size);

    // nativeOpen and nativeSeek are called only from OpenTask and SeekTask on the executor, never
    // on the caller's thread.
    private native void nativeOpen(long playerId, String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex);
    private native void nativeSeek(long playerId, long msec);
    private native void nativePause(long playerId, boolean pause);
    private native void nativePlay(long playerId);
}
