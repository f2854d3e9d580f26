/*
 * Wraps one LeradPlayer behind the SurfacePlayer interface. Control and query calls are forwarded
 * to it, and its listener events are turned into PlayerEventCallback and SubtitleCallback calls.
 * The constructors build the player and attach one player listener and one subtitle listener.
 * Those listeners read the eventCallback and subtitleCallback fields when each event fires, so
 * callbacks set after construction are still used. The data-source methods record the url, set any
 * offset or format options, then open it. After release the player field is null: calls that would
 * reach the player do nothing, and the getters return fixed defaults instead.
 */
package player.core;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.Surface;

import com.dalsaria.media.player.LeradPlayer;
import com.dalsaria.media.player.subtitle.SubtitleData;
import com.dalsaria.player.MediaType;
import com.dalsaria.player.SoundChannel;

import java.nio.charset.Charset;

/**
 * ##############################
 * 播放器封装以及拓展
 * ###############################
 */
public class PlayerAdapter implements SurfacePlayer {

    /**
     * Becomes null after release; every method that uses it checks for null first.
     */
    public LeradPlayer player;
    /**
     * Read fresh by the listener on every event; while it is null, events are dropped rather than
     * queued.
     */
    public PlayerEventCallback eventCallback;
    public SubtitleCallback subtitleCallback;
    /**
     * Set by setDataSourceExtended even when player is null, so getUrl can report a url that was
     * never opened.
     */
    public String url;

    public PlayerAdapter() {
        // Defaults to audio plus video, normal demux, hardware video decoding and AudioTrack
        // output; the chained constructor adds software audio decoding.
        this(LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO,
                LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL,
                LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE,
                LeradPlayer.AudioOutputType.AUDIO_OUTPUT_TYPE_AUDIOTRACK);
    }

    public PlayerAdapter(LeradPlayer.PlayType playType,
                         LeradPlayer.DemuxType demuxType,
                         LeradPlayer.DecodeType decodeType,
                         LeradPlayer.AudioOutputType audioOutputType) {
        this(playType, demuxType, decodeType, LeradPlayer.AudioDecodeType.DECODE_TYPE_SOFTWARE, audioOutputType);
    }

    public PlayerAdapter(LeradPlayer.PlayType playType,
                         LeradPlayer.DemuxType demuxType,
                         LeradPlayer.DecodeType decodeType,
                         LeradPlayer.AudioDecodeType audioDecodeType,
                         LeradPlayer.AudioOutputType audioOutputType) {
        player = new LeradPlayer(playType, demuxType, decodeType, audioDecodeType, audioOutputType);
        // Listeners are registered before any open, so events from the first open are not missed.
        player.addPlayerListener(new LeradPlayer.PlayerListener() {
            @Override
            public void onError(int err, int line) {

                if (eventCallback != null) {
                    eventCallback.onError(err, line);
                }
            }

            @Override
            public void onFirstFrameRender() {
                // Only reported when the event callback also implements FirstFrameCallback; a
                // plain PlayerEventCallback never hears of it.
                if (eventCallback instanceof FirstFrameCallback) {
                    ((FirstFrameCallback) eventCallback).onFirstFrameRender();
                }
            }

            @Override
            public void onStateChanged(int previousState, int currentState) {
                // State pairs are checked in order, and at most one of these three branches runs.
                // For example, 8 to 5 calls onSeekComplete then onBufferStart, while 3 to 5 calls
                // only onSeekComplete.
                if (previousState == 3 && currentState == 5) {
                    if (eventCallback != null) {
                        eventCallback.onSeekComplete();
                    }
                } else if (previousState == 6) {
                    if (eventCallback != null) {
                        eventCallback.onCompletion();
                    }
                } else if (previousState == 8) {
                    if (eventCallback != null) {
                        if (currentState == 5) {
                            eventCallback.onSeekComplete();
                        }
                        eventCallback.onBufferStart();
                    }
                }

                // Checked separately from the branches above. A move from 3 to 8 reaches only this
                // line and calls onBufferEnd, while 5 to 8 calls nothing.
                if (currentState == 8 && previousState != 5) {
                    if (eventCallback != null) {
                        eventCallback.onBufferEnd();
                    }
                }
            }

            @Override
            public void openSuccess(int status) {
                if (eventCallback != null) {
                    // Any status other than 1000, 1001 or 1002 falls back to AUDIO_VIDEO; 1001
                    // gives AUDIO. The result is only delivered if a callback is set at that
                    // moment and is not replayed later.
                    MediaType mediaType = MediaType.AUDIO_VIDEO;
                    switch (status) {
                        case 1000:
                            mediaType = MediaType.AUDIO_VIDEO;
                            break;
                        case 1001:
                            mediaType = MediaType.AUDIO;
                            break;
                        case 1002:
                            mediaType = MediaType.VIDEO;
                            break;
                        default:
                            break;
                    }
                    eventCallback.onMediaTypeDetected(mediaType);
                }
            }
        });
        player.addSubtitleListener(new LeradPlayer.SubtitleListener() {
            @Override
            public void onSubtitleData(SubtitleData subtitleData) {
                if (subtitleCallback != null) {
                    SubtitleCue cue = new SubtitleCue();
                    // If any getter throws, the trace is printed and the cue is still passed on,
                    // holding whatever fields were copied before the failure.
                    try {
                        cue.type = subtitleData.getType();
                        cue.startTimeUs = subtitleData.getStartTimeUs();
                        cue.endTimeUs = subtitleData.getEndTimeUs();
                        // Type 0 takes the raw data. Other types take their text as UTF-8 data.
                        if (cue.type != 0) {
                            cue.data = subtitleData.getText().getBytes(Charset.forName("UTF-8"));
                        } else {
                            cue.data = subtitleData.getData();
                        }
                        cue.x = subtitleData.getX();
                        cue.y = subtitleData.getY();
                        cue.width = subtitleData.getWidth();
                        cue.height = subtitleData.getHeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    subtitleCallback.onSubtitle(cue);
                }
            }
        });

        // Applied once at construction; setBufferSize can later replace the 300 value, while the
        // 30 000 seek timeout has no setter in this class.
        player.setSeekTimeout(30 * 1000L);
        player.setBufferSize(300);
    }


    /**
     * Sets a byte limit through a separate player call from setBufferSize, which takes a plain
     * number.
     */
    public void setBufferMaxSize(int sizeInByte) {
        if (null == player)
            return;
        player.setBufferMaxSizeInByte(sizeInByte);
    }

    /**
     * From here to getVideoWidth, each getter except getUrl returns a fixed value when player is
     * null: 0 for counts, sizes, times and rates in numbers, null for strings and arrays, -1 for
     * formats and selected track indexes, and 1.0f for getRate.
     */
    @Override
    public int getAudioChannels() {
        if (null == player)
            return 0;
        return player.getAudioChannels();
    }

    @Override
    public String getAudioCodecName() {
        if (null == player)
            return null;
        return player.getAudioCodecName();
    }

    @Override
    public String getAudioCodecProfile() {
        if (null == player)
            return null;
        return player.getAudioCodecProfile();
    }

    @Override
    public int getAudioSampleRate() {
        if (null == player)
            return 0;
        return player.getAudioSampleRate();
    }

    @Override
    public int getAudioTrackCount() {
        if (null == player)
            return 0;
        return player.getAudioTrackCount();
    }

    @Override
    public String[] getAudioTrackLanguage() {
        if (null == player)
            return null;
        return player.getAudioTrackLanguage();
    }

    @Override
    public long getBitRate() {
        if (null == player)
            return 0L;
        return player.getBitRate();
    }

    @Override
    public long getCurrentPosition() {
        if (null == player)
            return 0L;
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (null == player)
            return 0L;
        return player.getDuration();
    }

    @Override
    public int getFps() {
        if (null == player)
            return 0;
        return player.getFPS();
    }

    @Override
    public int getPixelFormat() {
        if (null == player)
            return -1;
        return player.getPixelFormat();
    }

    @Override
    public float getRate() {
        if (null == player)
            return 1.0f;
        return player.getRate();
    }

    @Override
    public int getSampleFormat() {
        if (null == player)
            return -1;
        return player.getSampleFormat();
    }

    @Override
    public int getSelectedAudioTrack() {
        if (null == player)
            return -1;
        return player.getAudioTrackIndex();
    }

    @Override
    public int getSelectedSubtitleTrack() {
        if (null == player)
            return -1;
        return player.getSubtitleTrackIndex();
    }

    @Override
    public String getSubtitleCodecName() {
        if (null == player)
            return null;
        return player.getSubtitleCodecName();
    }

    @Override
    public String getSubtitleCodecProfile() {
        if (null == player)
            return null;
        return player.getSubtitleCodecProfile();
    }

    @Override
    public long getSubtitleDelay() {
        if (null == player)
            return 0L;
        return player.getSubtitleDelay();
    }

    @Override
    public int getSubtitleTrackCount() {
        if (null == player)
            return 0;
        return player.getSubtitleTrackCount();
    }

    @Override
    public String[] getSubtitleTrackLanguage() {
        if (null == player)
            return null;
        return player.getSubtitleTrackLanguage();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getVideoCodecName() {
        if (null == player)
            return null;
        return player.getVideoCodecName();
    }

    @Override
    public String getVideoCodecProfile() {
        if (null == player)
            return null;
        return player.getVideoCodecProfile();
    }

    @Override
    public long getVideoDelay() {
        if (null == player)
            return 0L;
        return player.getVideoDelay();
    }

    @Override
    public int getVideoHeight() {
        if (null == player)
            return 0;
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        if (null == player)
            return 0;
        return player.getVideoWidth();
    }

    @Override
    public boolean isPlaying() {
        boolean result = false;
        if (null != player) {
            int state = player.getPlayerState();
            // States 3, 5 and 8 count as playing; state 4, which isReady accepts, does not.
            if (state == 3 || state == 5 || state == 8) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void pause(boolean exact) {
        if (null != player) {
            player.pause(exact);
        }
    }

    @Override
    public void release() {
        // Callbacks are cleared before the player is released, so any event the listener receives
        // during or after release finds null and is dropped.
        eventCallback = null;
        subtitleCallback = null;
        if (null != player) {
            // Nulling the field afterwards makes every later call on this adapter fall into its
            // null branch rather than touch a released player.
            player.release(false);
            player = null;
        }
    }

    @Override
    public void setDataSource(String url) {
        // Delegates with offset 0, which sets no breakpoint option.
        setDataSourceWithOffset(url, 0L);
    }

    @Override
    public void setDataSourceWithOffset(String url, long offset) {
        // The empty format makes TextUtils.isEmpty true, so no format option is set.
        setDataSourceExtended(url, offset, "");
    }

    @Override
    public void setDataSourceExtended(String url, long offset, String format) {
        this.url = url;
        if (player != null) {
            // Only a positive offset is passed on. For example, offset 15000 sets lerad_breakPoint
            // to "15000", while 0 or a negative value leaves the option unset.
            if (offset > 0) {
                player.setOption("lerad_breakPoint", String.valueOf(offset), 0);
            }

            if (!TextUtils.isEmpty(format)) {
                player.setOption("lerad_format", format, 0);
            }

            // Options are set before open so that this open sees them; when player is null, only
            // the url field changes.
            player.open(url, -1, -1, -1);
        }
    }

    @Override
    public void setFontPath(String fontPath) {
        if (null != player) {
            player.setASSSubtitleFontPath(fontPath);
        }
    }

    @Override
    public void setOption(String key, String value) {
        if (null != player) {
            player.setOption(key, value, 0);
        }
    }

    @Override
    public void setPlayerEventCallback(PlayerEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    @Override
    public void setSoundChannel(SoundChannel soundChannel) {
        if (null != player) {
            // Only left and right map to single channels. Stereo, 5.1 and 7.1 all become
            // CH_STEREO, and any other value changes nothing.
            switch (soundChannel) {
                case LEFT:
                    player.setSoundChannel(LeradPlayer.SoundChannel.CH_LEFT);
                    break;
                case RIGHT:
                    player.setSoundChannel(LeradPlayer.SoundChannel.CH_RIGHT);
                    break;
                case STEREO:
                case FIVE_POINT_1:
                case SEVEN_POINT_1:
                    player.setSoundChannel(LeradPlayer.SoundChannel.CH_STEREO);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setSubtitleCallback(SubtitleCallback subtitleCallback) {
        this.subtitleCallback = subtitleCallback;
    }

    @Override
    public void setSubtitleDelay(long delay) {
        if (null != player) {
            player.setSubtitleDelay(delay);
        }
    }

    @Override
    public void setSubtitleTrackIndex(int index) {
        if (null != player) {
            player.setSubtitleTrackIndex(index);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // A null surface is ignored, so the player keeps whatever surface it had.
        if (null != player && null != surface) {
            player.setSurface(surface);
        }
    }

    @Override
    public void setVideoDelay(long delay) {
        if (null != player) {
            player.setVideoDelay(delay);
        }
    }

    @Override
    public void start() {
        if (null != player) {
            player.play();
        }
    }

    /**
     * 关闭视频解码
     */
    public void closeVideoDecoder() {
        if (player != null) {
            player.closeVideoDecoder();
        }
    }

    /**
     * 设置是否动态切换surface
     */
    public void setDynamicExchangeSurface(boolean enabled) {
        if (player != null) {
            player.setDynamicExchangeSurface(enabled);
        }
    }

    public void setBufferSize(int number) {
        if (player != null) {
            player.setBufferSize(number);
        }
    }

    @Override
    public boolean isReady() {
        // True only in state 4. Because isPlaying excludes 4, the two methods are never both true
        // at once.
        return player != null && player.getPlayerState() == 4;
    }

    /**
     * Passes the time straight to seek. The listener later reports seek completion through
     * onStateChanged, not through this call.
     */
    @Override
    public void seekTo2(long time) {
        if (player != null) {
            player.seek(time);
        }
    }

    /**
     * Returns true in every case, including when player is null and nothing was set.
     */
    @Override
    public boolean setRate(float rate) {
        if (player != null) {
            player.setRate(rate);
        }
        return true;
    }

    /**
     * Tells the player the new surface size; it does not replace the surface itself.
     */
    @Override
    public void setSize(int width, int height) {
        if (player != null) {
            player.surfaceChanged(width, height);
        }
    }

    /**
     * The asset manager is forwarded only while the player exists.
     */
    public void setAssetManager(AssetManager assetManager) {
        if (player != null) {
            player.setAssetManager(assetManager);
        }
    }

    /**
     * 设置是否顺滑播放
     */
    public void setSmoothLoop(boolean enable) {
        if (player != null) {
            player.enableSmoothLoop(enable);
        }
    }
}
