package com.ixraren.framework.tv;

/** An audio, video or subtitle track of a channel, with its properties. */
public abstract class TvTrackInfo extends TvProperties {
    public enum Type { AUDIO, VIDEO, SUBTITLE }

    public enum AudioChannel { MONO, STEREO, DUAL_MONO, MULTI }

    public enum AudioFormat { MPEG, AC3, EAC3, AAC, DTS }

    /** Same standards, in the same order, as TvInput.AudioStandard. */
    public enum AudioStandard { AUTO, BG, DK, I, L, M }

    /** Same standards, in the same order, as TvInput.VideoStandard. */
    public enum VideoStandard { AUTO, NTSC_443, NTSC_M, PAL_60, PAL_BGHI, PAL_M, PAL_N, SECAM }

    public enum SubtitleFormat { DVB, TELETEXT, CC }

    /** A video resolution. */
    public static class Size {
        private final int mWidth;
        private final int mHeight;

        public Size(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }
    }

    public static final Key<Type> PROP_TYPE = new Key<Type>("PROP_TYPE").setGenericClass(Type.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<Integer> PROP_ID = new Key<Integer>("PROP_ID").setGenericClass(Integer.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<String> PROP_DESCRIPTION = new Key<String>("PROP_DESCRIPTION").setGenericClass(String.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<TvSystem.Language> PROP_LANGUAGE = new Key<TvSystem.Language>("PROP_LANGUAGE").setGenericClass(TvSystem.Language.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<AudioChannel> PROP_AUDIO_CHANNEL = new Key<AudioChannel>("PROP_AUDIO_CHANNEL").setGenericClass(AudioChannel.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<AudioFormat> PROP_AUDIO_FORMAT = new Key<AudioFormat>("PROP_AUDIO_FORMAT").setGenericClass(AudioFormat.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<Boolean> PROP_HAS_AD = new Key<Boolean>("PROP_HAS_AD").setGenericClass(Boolean.class).setOwnerClass(TvTrackInfo.class);
    public static final MutableKey<AudioStandard> PROP_AUDIO_STANDARD = new MutableKey<AudioStandard>("PROP_AUDIO_STANDARD").setGenericClass(AudioStandard.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<Double> PROP_VIDEO_FRAME_RATE = new Key<Double>("PROP_VIDEO_FRAME_RATE").setGenericClass(Double.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<Size> PROP_VIDEO_RESOLUTION = new Key<Size>("PROP_VIDEO_RESOLUTION").setGenericClass(Size.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<Boolean> PROP_VIDEO_INTERLACE = new Key<Boolean>("PROP_VIDEO_INTERLACE").setGenericClass(Boolean.class).setOwnerClass(TvTrackInfo.class);
    public static final MutableKey<VideoStandard> PROP_VIDEO_STANDARD = new MutableKey<VideoStandard>("PROP_VIDEO_STANDARD").setGenericClass(VideoStandard.class).setOwnerClass(TvTrackInfo.class);
    public static final Key<SubtitleFormat> PROP_SUBTITLE_FORMAT = new Key<SubtitleFormat>("PROP_SUBTITLE_FORMAT").setGenericClass(SubtitleFormat.class).setOwnerClass(TvTrackInfo.class);

    public abstract Type getType();
}
