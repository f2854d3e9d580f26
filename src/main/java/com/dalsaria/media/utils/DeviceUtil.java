package com.dalsaria.media.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.lang.reflect.Method;

/** What the device's audio output and chip can do, and frame sizes of compressed audio. */
public final class DeviceUtil {

    /** Output type as LeradPlayer.AudioOutputType's ordinal. */
    private static final int AUDIO_OUTPUT_TYPE_PASSTHROUGH = 2;

    private static String hardware() {
        return (Build.HARDWARE + " " + Build.BOARD).toLowerCase();
    }

    public static boolean isCPU9669() {
        return hardware().contains("9669");
    }

    public static boolean isCPU9679() {
        return hardware().contains("9679");
    }

    public static boolean isCPUHiSi() {
        return hardware().contains("hi37") || hardware().contains("hi38") || hardware().contains("bigfish");
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static int channelMask(int channelCount) {
        switch (channelCount) {
            case 1: return AudioFormat.CHANNEL_OUT_MONO;
            case 6: return AudioFormat.CHANNEL_OUT_5POINT1;
            case 8: return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            default: return AudioFormat.CHANNEL_OUT_STEREO;
        }
    }

    /** A streaming track for the given channels, rate and encoding (an AudioFormat.ENCODING_* value). */
    public static AudioTrack createAudioTrack(int channelCount, int sampleRate, int sampleFormat, int audioOutputType) {
        int mask = channelMask(channelCount);
        int min = AudioTrack.getMinBufferSize(sampleRate, mask, sampleFormat);
        int size = min > 0 ? min * (audioOutputType == AUDIO_OUTPUT_TYPE_PASSTHROUGH ? 2 : 4) : 32768;
        return new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, mask, sampleFormat, size, AudioTrack.MODE_STREAM);
    }

    /** 1 when a 5.1 PCM track can be made, else 0. */
    public static int checkMultiChannel() {
        return AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_5POINT1, AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1 : 0;
    }

    /** 1 when passthrough is asked and an AC-3 track of these channels and rate can be made, else 0. */
    public static int checkSupportPassThrough(int channelCount, int sampleRate, int audioOutputType) {
        if (audioOutputType != AUDIO_OUTPUT_TYPE_PASSTHROUGH) {
            return 0;
        }
        return AudioTrack.getMinBufferSize(sampleRate, channelMask(channelCount), AudioFormat.ENCODING_AC3) > 0 ? 1 : 0;
    }

    /** 1 when a track of these channels, rate and encoding can be made, else 0. */
    public static int checkSupportAudioTrack(int channelCount, int sampleRate, int sampleFormat) {
        return AudioTrack.getMinBufferSize(sampleRate, channelMask(channelCount), sampleFormat) > 0 ? 1 : 0;
    }

    /** The track's output latency in ms as the platform reports it, or 0 when it does not. */
    public static int getAudioLatency(AudioTrack audioTrack) {
        if (audioTrack == null) {
            return 0;
        }
        try {
            Method getLatency = AudioTrack.class.getMethod("getLatency");
            return (Integer) getLatency.invoke(audioTrack);
        } catch (Exception e) {
            return 0;
        }
    }

    /** DTS core frames: NBLKS (7 bits after the sync word and two flags) + 1 blocks of 32 samples. */
    public static final class DTSUtil {
        public static int parseDtsAudioSampleCount(byte[] data) {
            if (data == null || data.length < 6) {
                return 0;
            }
            int nblks = ((data[4] & 0x01) << 6) | ((data[5] & 0xFC) >> 2);
            return (nblks + 1) * 32;
        }
    }

    /** AC-3 and E-AC-3 syncframes, and Dolby TrueHD access units. */
    public static final class Ac3Util {
        private static final int[] BLOCKS_PER_SYNCFRAME = {1, 2, 3, 6};

        /** AC-3 carries six blocks of 256 samples; E-AC-3 (bsid above 10) says how many blocks. */
        public static int parseAc3SyncframeAudioSampleCount(byte[] data) {
            if (data == null || data.length < 6) {
                return 0;
            }
            int bsid = (data[5] & 0xF8) >> 3;
            if (bsid <= 10) {
                return 6 * 256;
            }
            int fscod = (data[4] & 0xC0) >> 6;
            int numblkscod = fscod == 3 ? 3 : (data[4] & 0x30) >> 4;
            return BLOCKS_PER_SYNCFRAME[numblkscod] * 256;
        }

        /** 0 unless the unit holds a major sync (F8 72 6F BA at byte 4); then 40 << its rate bits. */
        public static int parseTrueHdSyncframeAudioSampleCount(byte[] data) {
            if (data == null || data.length < 9) {
                return 0;
            }
            if ((data[4] & 0xff) != 0xF8 || (data[5] & 0xff) != 0x72 || (data[6] & 0xff) != 0x6F
                    || (data[7] & 0xfe) != 0xBA) {
                return 0;
            }
            return 40 << ((data[8] >> 4) & 0x07);
        }
    }
}
