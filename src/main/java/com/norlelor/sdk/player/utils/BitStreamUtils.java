/*
 * Turns numeric stream attributes into short log labels. Fixed SparseArray tables map codes for
 * audio type, channel layout, codec, dynamic range, control type, benefit type and bitrate level
 * to names. The lookup methods pass a table to getNameFromMap, which always returns a bracketed
 * string, even for unknown codes. getBidName uses its own if-chain instead of a table, and
 * getAudioLanguageName reads the label directly from an AudioStream.
 */
package com.norlelor.sdk.player.utils;

import android.util.SparseArray;

import com.norlelor.sdk.player.AudioStream;

public class BitStreamUtils {
    /**
     * The tables are filled once in the static block and only read afterwards; SparseArray sorts
     * keys on its own, so the order of the put calls has no effect.
     */
    public static final SparseArray<String> AUDIOTYPE_NAMES;
    public static final SparseArray<String> AUDIOTYPE_CHANNEL_NAMES;
    public static final SparseArray<String> CODECTYPE_NAMES;
    public static final SparseArray<String> DYNAMICRANGE_NAMES;
    public static final SparseArray<String> CTRLTYPE_NAMES;
    public static final SparseArray<String> VIDEO_BENEFITTYPE_NAMES;
    public static final SparseArray<String> AUDIO_BENEFITTYPE_NAMES;
    public static final SparseArray<String> BR_NAMES;
    static {
        AUDIOTYPE_NAMES = new SparseArray<String>();
        AUDIOTYPE_NAMES.put(0, "normal");
        AUDIOTYPE_NAMES.put(1, "dolby");
        AUDIOTYPE_NAMES.put(2, "aac");
        AUDIOTYPE_NAMES.put(3, "dts");

        AUDIOTYPE_CHANNEL_NAMES = new SparseArray<String>();
        AUDIOTYPE_CHANNEL_NAMES.put(1, "stereo");
        AUDIOTYPE_CHANNEL_NAMES.put(2, "5.1");
        AUDIOTYPE_CHANNEL_NAMES.put(3, "7.1");
        AUDIOTYPE_CHANNEL_NAMES.put(4, "atmos");
        AUDIOTYPE_CHANNEL_NAMES.put(5, "enhance2.0");
        AUDIOTYPE_CHANNEL_NAMES.put(7, "yueyin5.1");

        CODECTYPE_NAMES = new SparseArray<String>();
        CODECTYPE_NAMES.put(0, "H264");
        CODECTYPE_NAMES.put(1, "H265");
        CODECTYPE_NAMES.put(5, "AV1");

        DYNAMICRANGE_NAMES = new SparseArray<String>();
        DYNAMICRANGE_NAMES.put(0, "sdr");
        DYNAMICRANGE_NAMES.put(2, "hdr10");
        DYNAMICRANGE_NAMES.put(1, "dv");
        DYNAMICRANGE_NAMES.put(4, "edr");

        CTRLTYPE_NAMES = new SparseArray<>();
        CTRLTYPE_NAMES.put(1, "登录可看"); // login
        CTRLTYPE_NAMES.put(0, "VIP可看"); // vip
        CTRLTYPE_NAMES.put(-1, "免费"); // free

        VIDEO_BENEFITTYPE_NAMES = new SparseArray<>();
        VIDEO_BENEFITTYPE_NAMES.put(0, "可播");
        VIDEO_BENEFITTYPE_NAMES.put(1, "不可播");
        VIDEO_BENEFITTYPE_NAMES.put(2, "试看");
        VIDEO_BENEFITTYPE_NAMES.put(3, "限免");

        // The codes here differ from VIDEO_BENEFITTYPE_NAMES for the same labels (for example, 1
        // and 3 are swapped), so each type must be looked up in its own table.
        AUDIO_BENEFITTYPE_NAMES = new SparseArray<>();
        AUDIO_BENEFITTYPE_NAMES.put(0, "可播");
        AUDIO_BENEFITTYPE_NAMES.put(3, "不可播");
        AUDIO_BENEFITTYPE_NAMES.put(1, "试听");
        AUDIO_BENEFITTYPE_NAMES.put(2, "限免");

        BR_NAMES = new SparseArray<String>();
        BR_NAMES.put(100, "basic");
        BR_NAMES.put(200, "inter");
        BR_NAMES.put(300, "high");
    }

    /**
     * Never returns null: a code with no entry, or with an empty name, gives only the code, for
     * example "(2)" for codec 2, while a known code gives both, for example "(1,H265)" for codec
     * 1. A null map would throw.
     */
    public static String getNameFromMap(SparseArray<String> map, int bit) {
        String name = map.get(bit);
        if (name == null || name.length() == 0) {
            return "(" + bit + ")";
        } else {
            return "(" + bit + "," + name + ")";
        }
    }

    /**
     * 格式化音频类型
     *
     * @param audioFormatType
     * @return (audioFormatType,desc)
     */
    public static String getAudioTypeName(int audioFormatType) {
        return getNameFromMap(AUDIOTYPE_NAMES, audioFormatType);
    }

    /**
     * 格式化码率
     */
    public static String getBidName(int bid, int defaultBid) {
        // Only the listed bids get a resolution label; for example, getBidName(600, 500) gives
        // "(600,1080P,def:500)" and getBidName(400, 500) gives "(400,def:500)". BR_NAMES is not
        // consulted here.
        if (bid == 200) {
            return "(" + bid + ",360P,def:" + defaultBid + ")";
        } else if (bid == 300) {
            return "(" + bid + ",480P,def:" + defaultBid + ")";
        } else if (bid == 500) {

            return "(" + bid + ",720P,def:" + defaultBid + ")";
        } else if (bid == 600) {

            return "(" + bid + ",1080P,def:" + defaultBid + ")";
        } else if (bid == 800) {
            return "(" + bid + ",4K,def:" + defaultBid + ")";
        } else if (bid == 860) {
            return "(" + bid + ",4kHigh,def:" + defaultBid + ")";
        } else if (bid == 1020) {
            return "(" + bid + ",8k,def:" + defaultBid + ")";
        }

        return "(" + bid + ",def:" + defaultBid + ")" ;
    }

    /**
     * <p>
     * 格式化码率
     * 返回码率描述.
     */

    public static String getBrName(int br) {
        return getNameFromMap(BR_NAMES, br);
    }

    /**
     * 格式化视频图像编码类型
     *
     * @param videoCodecType
     */
    public static String getCodecTypeName(int videoCodecType) {
        return getNameFromMap(CODECTYPE_NAMES, videoCodecType);
    }

    /**
     * 格式化音频声道
     *
     * @param audioChannelCount
     */
    public static String getAudioCtName(int audioChannelCount) {
        return getNameFromMap(AUDIOTYPE_CHANNEL_NAMES, audioChannelCount);
    }

    public static String getDynamicRangeName(int dynamicType) {
        return getNameFromMap(DYNAMICRANGE_NAMES, dynamicType);
    }

    /**
     * 获取当前音轨语言数据
     *
     * @param audioStream
     */
    public static String getAudioLanguageName(AudioStream audioStream) {
        // A null stream yields a fixed placeholder text instead of a bracketed pair.
        if (audioStream == null) {
            return "未知语言";
        }
        return "(" + audioStream.getLanguageId() + "," + audioStream.getLanguageName() + ")";
    }


    public static String getCtrlTypeName(int ctrlType) {
        return getNameFromMap(CTRLTYPE_NAMES, ctrlType);
    }

    public static String getVideoBenefitTypeName(int videoBenefitType) {
        return getNameFromMap(VIDEO_BENEFITTYPE_NAMES, videoBenefitType);
    }

    public static String getAudioBenefitTypeName(int audioBenfitType) {
        return getNameFromMap(AUDIO_BENEFITTYPE_NAMES, audioBenfitType);
    }

}
