/*
 * Base class for VideoPlayer implementations: a subclass overrides only what its engine supports.
 * It keeps the event callback and the logger, which subclasses read directly. Every other setter
 * here does nothing, and every query returns a neutral value: 0 for numbers, false for isLoop and
 * setRate, null for codec names and an empty array for track languages. Playback members such as
 * start, pause, release, isReady, setLoop and getDecodeType are left for the subclass to supply.
 */
package player.core;

import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import app.log.Logger;

import com.dalsaria.player.SoundChannel;

public abstract class BasePlayer implements VideoPlayer {

    /**
     * Null until setPlayerEventCallback is called, so each subclass use must check for null before
     * notifying.
     */
    public PlayerEventCallback eventCallback;
    /**
     * Null until setLogger is called; subclasses check it before every log line.
     */
    public Logger logger;

    /**
     * Does nothing here; a subclass that renders into a given View overrides it to keep that view.
     */
    @Override
    public void setView(View view) {
    }

    @Override
    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void setSubtitleCallback(SubtitleCallback callback) {
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    @Override
    public void setTextureView(TextureView view) {
    }

    @Override
    public void setPlayerEventCallback(PlayerEventCallback callback) {
        this.eventCallback = callback;
    }

    @Override
    public void setDecodeType(int type) {
    }

    @Override
    public boolean isLoop() {
        // Always false here. A subclass that overrides setLoop but not this method still reports
        // false.
        return false;
    }

    @Override
    public void setBufferMaxInNum(int bufferMaxInNum) {
    }

    @Override
    public void setBufferMaxSizeInByte(int bufferMaxSizeInByte) {
    }

    @Override
    public void setDynamicExchangeSurface(boolean isNeedDynamic) {
    }

    @Override
    public void setDataSourceExtended(String URL, long startPosition, String ua) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setSoundChannel(SoundChannel channel) {
    }

    @Override
    public long getCurrentPosition() {
        // Position and duration both read 0 unless a subclass overrides them, so progress computed
        // from them stays at zero.
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getSubtitleTrackCount() {
        return 0;
    }

    @Override
    public int getSelectedSubtitleTrack() {
        return 0;
    }

    @Override
    public int getAudioTrackCount() {
        return 0;
    }

    @Override
    public int getSelectedAudioTrack() {
        return 0;
    }

    @Override
    public String[] getAudioTrackLanguage() {
        // An empty array rather than null, so callers can loop over the languages without a null
        // check.
        return new String[0];
    }

    @Override
    public String[] getSubtitleTrackLanguage() {
        return new String[0];
    }

    @Override
    public void setSubtitleTrackIndex(int trackIndex) {
    }

    @Override
    public void setSubtitleDelay(long delay) {
    }

    @Override
    public long getSubtitleDelay() {
        return 0;
    }

    @Override
    public void setVideoDelay(long delay) {
    }

    @Override
    public long getVideoDelay() {
        return 0;
    }

    @Override
    public long getBitRate() {
        return 0;
    }

    @Override
    public void setOption(String name, String value) {
    }

    @Override
    public String getVideoCodecName() {
        // The codec and profile getters return null, so callers must allow for a missing name.
        return null;
    }

    @Override
    public String getVideoCodecProfile() {
        return null;
    }

    @Override
    public int getFps() {
        return 0;
    }

    @Override
    public int getPixelFormat() {
        return 0;
    }

    @Override
    public int getAudioChannels() {
        return 0;
    }

    @Override
    public int getAudioSampleRate() {
        return 0;
    }

    @Override
    public int getSampleFormat() {
        return 0;
    }

    @Override
    public String getAudioCodecName() {
        return null;
    }

    @Override
    public String getAudioCodecProfile() {
        return null;
    }

    @Override
    public String getSubtitleCodecName() {
        return null;
    }

    @Override
    public String getSubtitleCodecProfile() {
        return null;
    }

    @Override
    public void setFontPath(String path) {
    }

    @Override
    public boolean setRate(float rate) {
        // false tells the caller that the rate was not applied; getRate below returns 0 to match.
        return false;
    }

    @Override
    public float getRate() {
        return 0;
    }
}
