/*
 * Checks whether the first suitable AVC decoder on the device reports a given H.264 profile.
 * AVC_PROFILES maps MediaCodecInfo profile constants to lowercase names. isSupportAVCProfile scans
 * all codecs, collects the names of the profiles the matched decoder lists, and tests membership.
 */
package com.dalsaria.media.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MediaCodecUtils {

    /**
     * Only the profile constants put here are recognised; any other profile a decoder reports is
     * skipped when the names are collected.
     */
    public static final SparseArray<String> AVC_PROFILES = new SparseArray<String>() {
        {
            put(MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline, "baseline");
            put(MediaCodecInfo.CodecProfileLevel.AVCProfileMain, "main");
            put(MediaCodecInfo.CodecProfileLevel.AVCProfileExtended, "extended");
            put(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, "high");
            put(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10, "high10");
            put(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422, "high_422");
            put(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444, "high_444");
            // The constrained Baseline and constrained High constants are added only on API level
            // 27 (O_MR1) or later.
            if (android.os.Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.O_MR1) {
                put(MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline, "constrainedBaseline");
            }
            if (android.os.Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.O_MR1) {
                put(MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedHigh, "constrainedHigh");
            }
        }
    };

    /**
     * mime is compared against profile names such as "high", not against a MIME type, so passing
     * "high" returns true when the chosen decoder lists AVCProfileHigh.
     */
    public static boolean isSupportAVCProfile(String mime) {
        MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecs = list.getCodecInfos();
        for (MediaCodecInfo codec : codecs) {
            // Only the first codec that passes this filter is checked, because the method returns
            // inside the loop; any later AVC decoder is never looked at.
            if (!codec.isEncoder() && !codec.getName().contains("OMX.google")
                    && Arrays.asList(codec.getSupportedTypes()).contains(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                Set<String> profiles = new HashSet<>();
                try {
                    MediaCodecInfo.CodecCapabilities capabilities = codec.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    if (capabilities != null) {
                        for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities.profileLevels) {
                            if (AVC_PROFILES.indexOfKey(profileLevel.profile) >= 0) {
                                profiles.add(AVC_PROFILES.get(profileLevel.profile));
                            }
                        }
                    }
                } catch (Exception exception) {
                    // If the capability lookup throws, the answer is based on whatever names were
                    // collected before the failure, possibly none.
                    exception.printStackTrace();
                }
                return profiles.contains(mime);
            }
        }
        // Reached only when no decoder outside OMX.google supports AVC.
        return false;
    }
}
