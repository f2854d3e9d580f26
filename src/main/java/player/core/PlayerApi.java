package player.core;

import com.dalsaria.player.SoundChannel;

/**
 * Core playback contract. Many queries here may return 0, null or an empty array when an
 * implementation cannot report the value, as BasePlayer does.
 */
public interface PlayerApi {

    /**
     * 快进到、快进
     *
     * @param startPosition 起始位置
     */
    void seekTo2(long startPosition);

    /**
     * 是否准备就绪
     *
     * @return true=准备就绪
     * false=准备未就绪
     */
    boolean isReady();

    /**
     * 是否播放中
     *
     * @return true=播放中
     * false=停止播放
     */
    boolean isPlaying();

    /**
     * 获取片源
     *
     * @return 片源
     */
    String getUrl();

    /**
     * BasePlayer ignores this call, so it only has an effect in players that override it.
     */
    void setDataSourceExtended(String URL, long startPosition, String ua);

    /**
     * 设置片源
     *
     * @param url 片源
     */
    void setDataSource(String url);

    /**
     * The offset is optional to honour; AnimationPlayer stores the url and ignores the offset.
     */
    void setDataSourceWithOffset(String url, long offset);

    void setSoundChannel(SoundChannel channel);

    /**
     * 暂停
     */
    void pause(boolean imageActive);

    /**
     * AnimationPlayer plays only after a view and a non-empty url are both set.
     */
    void start();

    /**
     * 设置播放事件回调
     *
     * @param callback callback
     */
    void setPlayerEventCallback(PlayerEventCallback callback);

    /**
     * 获取当前播放进度
     *
     */
    long getCurrentPosition();

    /**
     * @return 视频时间长度
     */
    long getDuration();

    /**
     * @return 视频宽度
     */
    int getVideoWidth();

    /**
     * @return 视频高度
     */
    int getVideoHeight();


    /**
     * 获取字幕轨道数量
     *
     * @return 轨道数量
     */
    int getSubtitleTrackCount();

    /**
     * 获取当前字幕轨道
     *
     * @return 当前字幕轨道
     */
    int getSelectedSubtitleTrack();

    /**
     * 获取伴音轨道数量
     *
     * @return 伴音轨道数量
     */
    int getAudioTrackCount();

    /**
     * 获取当前伴音轨道
     *
     * @return 当前伴音轨道
     */
    int getSelectedAudioTrack();

    /**
     * 获取伴音轨道语言
     *
     * @return 伴音轨道语言
     */
    String[] getAudioTrackLanguage();

    /**
     * 获取字幕轨道语言
     *
     * @return 字幕轨道语言
     */
    String[] getSubtitleTrackLanguage();

    /**
     * 设置字幕轨道
     *
     * @param trackIndex 轨道
     */
    void setSubtitleTrackIndex(int trackIndex);

    void setSubtitleCallback(SubtitleCallback callback);

    void setSubtitleDelay(long subtitleDelay);

    long getSubtitleDelay();

    void setVideoDelay(long videoDelay);

    long getVideoDelay();

    /**
     * 释放播放器
     *
     */
    void release();

    /**
     * Stream properties; 0 or null means unknown rather than an actual zero value.
     */
    long getBitRate();

    void setOption(String name, String value);

    String getVideoCodecName();

    String getVideoCodecProfile();

    int getFps();

    int getPixelFormat();

    int getAudioChannels();

    int getAudioSampleRate();

    int getSampleFormat();

    String getAudioCodecName();

    String getAudioCodecProfile();

    String getSubtitleCodecName();

    String getSubtitleCodecProfile();

    void setFontPath(String path);

    /**
     * Returns whether the new rate was applied; callers must not assume getRate changed when this
     * is false.
     */
    boolean setRate(float rate);

    float getRate();
}
