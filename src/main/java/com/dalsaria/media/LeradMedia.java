/*
 * Wraps native media routines behind one shared object. The class loads two native libraries, then
 * forwards Blu-ray extraction, title counting, frame grabbing, media probing and path lookup to
 * private native methods. getFrame and getMediaInfo share one step: before their native call, they
 * ask getBluRayTitles whether an .iso path holds titles to choose a demux mode. MediaInfo is the
 * plain record that the probing call returns, with public fields and matching accessors.
 */
package com.dalsaria.media;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalsaria.media.player.LeradPlayer;
import com.dalsaria.media.utils.NativeLibLoader;

public class LeradMedia {
    /**
     * Created eagerly during class initialisation, and getInstance always returns this same
     * object.
     */
    public static final LeradMedia instance = new LeradMedia();

    static {
        // Runs just after the instance field is built, which does no harm because the default
        // constructor calls no native code. Class initialisation finishes before any outside
        // caller can reach a method here.
        NativeLibLoader.loadLibrary(NativeLibLoader.NativeLib.FFMPEG);
        NativeLibLoader.loadLibrary(NativeLibLoader.NativeLib.MEDIA);
    }

    public static LeradMedia getInstance() {
        return instance;
    }

    /**
     * Arguments pass straight through and the native int comes back unchanged, with no null or
     * empty checks on the Java side.
     */
    public int extractBluRay(String url, int episode, String outputPath) {
        return nativeExtractBluRay(url, episode, outputPath);
    }

    /**
     * Returns the native count as is. The callers here treat only a value above zero as a Blu-ray
     * image, so zero or a negative result keeps normal demuxing.
     */
    public int getBluRayTitles(String url) {
        return nativeGetBluRayTitles(url);
    }

    /**
     * Returns null for a null or empty url without touching native code. Otherwise the demux mode
     * is chosen first and passed with the time, width and size limit.
     */
    public Bitmap getFrame(String url, long timeMs, int width, long sizeLimitMB) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        LeradPlayer.DemuxType demuxType = LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL;
        // The suffix test short-circuits, so the native title query only runs for .iso paths.
        // Lowercasing makes it case-insensitive: "/mnt/Film.ISO" matches and switches to
        // DEMUX_TYPE_BLURAY only if its title count is above zero, while "film.mkv" stays normal
        // with no native call.
        if (url.toLowerCase().endsWith(".iso") && getBluRayTitles(url) > 0) {
            demuxType = LeradPlayer.DemuxType.DEMUX_TYPE_BLURAY;
        }
        // The mode crosses to native code as its ordinal, so reordering the DemuxType constants
        // changes the number passed here.
        return nativeGetFrame(url, demuxType.ordinal(), timeMs, width, sizeLimitMB);
    }

    /**
     * Applies the same empty-url check and demux choice as getFrame, then passes timeoutMs through
     * and returns whatever nativeGetMediaInfo gives back.
     */
    public MediaInfo getMediaInfo(String url, long timeoutMs) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        LeradPlayer.DemuxType demuxType = LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL;
        if (url.toLowerCase().endsWith(".iso") && getBluRayTitles(url) > 0) {
            demuxType = LeradPlayer.DemuxType.DEMUX_TYPE_BLURAY;
        }
        return nativeGetMediaInfo(url, demuxType.ordinal(), timeoutMs);
    }

    public String getNFSPath(String path) {
        return nativeGetNFSPath(path);
    }

    private native int nativeExtractBluRay(String url, int episode, String outDir);

    private native int nativeGetBluRayTitles(String url);

    private native Bitmap nativeGetFrame(String url, int demuxerType, long timeMs, int width, long sizeLimitMB);

    private native MediaInfo nativeGetMediaInfo(String url, int demuxerType, long timeoutMs);

    private native String nativeGetNFSPath(String url);

    /**
     * Holds probe results as public fields, each with a getter and setter pair, so it can be
     * filled directly or through setters. duration, bitRate and url describe the whole source,
     * while the grouped fields describe its video, audio and subtitle streams.
     */
    public static class MediaInfo {
        public long duration;
        // video
        public String videoCodecName;
        public String videoCodecProfile;
        public int videoWidth;
        public int videoHeight;
        public int pixelFormat;
        public int fps;

        // audio
        public String audioCodecName;
        public String audioCodecProfile;
        public int audioChannels;
        public int audioSampleRate;
        public int sampleFormat;

        // subtitle
        public String subtitleCodecName;
        public String subtitleCodecProfile;

        public long bitRate;
        public String url;

        public MediaInfo() {
        }

        public int getAudioChannels() {
            return audioChannels;
        }

        public String getAudioCodecName() {
            return audioCodecName;
        }

        public String getAudioCodecProfile() {
            return audioCodecProfile;
        }

        public int getAudioSampleRate() {
            return audioSampleRate;
        }

        public long getBitRate() {
            return bitRate;
        }

        public long getDuration() {
            return duration;
        }

        public int getFps() {
            return fps;
        }

        public int getPixelFormat() {
            return pixelFormat;
        }

        public int getSampleFormat() {
            return sampleFormat;
        }

        public String getSubtitleCodecName() {
            return subtitleCodecName;
        }

        public String getSubtitleCodecProfile() {
            return subtitleCodecProfile;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoCodecName() {
            return videoCodecName;
        }

        public String getVideoCodecProfile() {
            return videoCodecProfile;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setAudioChannels(int audioChannels) {
            this.audioChannels = audioChannels;
        }

        public void setAudioCodecName(String audioCodecName) {
            this.audioCodecName = audioCodecName;
        }

        public void setAudioCodecProfile(String audioCodecProfile) {
            this.audioCodecProfile = audioCodecProfile;
        }

        public void setAudioSampleRate(int audioSampleRate) {
            this.audioSampleRate = audioSampleRate;
        }

        public void setBitRate(long bitRate) {
            this.bitRate = bitRate;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setPixelFormat(int pixelFormat) {
            this.pixelFormat = pixelFormat;
        }

        public void setSampleFormat(int sampleFormat) {
            this.sampleFormat = sampleFormat;
        }

        public void setSubtitleCodecName(String subtitleCodecName) {
            this.subtitleCodecName = subtitleCodecName;
        }

        public void setSubtitleCodecProfile(String subtitleCodecProfile) {
            this.subtitleCodecProfile = subtitleCodecProfile;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoCodecName(String videoCodecName) {
            this.videoCodecName = videoCodecName;
        }

        public void setVideoCodecProfile(String videoCodecProfile) {
            this.videoCodecProfile = videoCodecProfile;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }
    }

}
