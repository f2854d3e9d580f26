/*
 * Holds one buffering report as raw text codes plus a duration, and turns the codes into readable
 * names through two lookup tables. The reason and status fields carry numeric codes as strings,
 * such as "3" or "9". getReasonDesc and getStatusDesc use those strings as keys into REASON_MAP
 * and STATUS_MAP. The duration is set directly as a long or parsed from text. No field is checked,
 * so any code outside the tables gives a null description.
 */
package com.norlelor.sdk.player;

import com.norlelor.video.lib.framework.core.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * buffer info with 'reason' and 'status' info.
 * <br> The 'reason' code maps to:
 * <br> 0: normal
 * <br> 1: seek
 * <br> 2: wakeup
 * <br> 3: switchbitstream
 * <br> 4: adchanged
 * <br> 5: adstopped
 * <br> 6: retry
 * <br> 7: playerswitch
 * <br>
 * <br>The 'status' code is described by STATUS_MAP.
 */
public class BufferInfo {
    public static final String BUFFER_REASON_DEFAULT = "default";
    public static final String BUFFER_REASON_NORMAL = "normal";
    public static final String BUFFER_REASON_SEEK = "seek";
    public static final String BUFFER_REASON_WAKEUP = "wakeup";
    public static final String BUFFER_REASON_SWITCH_BITSTREAM = "switchbitstream";
    public static final String BUFFER_REASON_AD_STOPPED = "adstopped";
    public static final String BUFFER_REASON_STOP_PLAYER = "stopPlayer";
    public static final String BUFFER_REASON_RETRY = "retry";
    public static final String STATUS_DEFAULT = "default";
    public static final String STATUS_CREATED = "created";
    public static final String STATUS_PREPARING = "preparing";
    public static final String STATUS_PREPARED = "prepared";
    public static final String STATUS_STARTED = "started";
    public static final String STATUS_AD_START = "adStart";
    public static final String STATUS_AD_END = "adend";
    public static final String STATUS_RETRY = "retry";
    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_SLEEPING = "sleeping";

    /**
     * Built for each instance as an anonymous HashMap subclass filled in its initializer, so every
     * BufferInfo carries its own copy. Keys run from "-2" to "15" with no gaps, and none of the
     * STATUS_* constants above is among them.
     */
    public final Map<String, String> STATUS_MAP = new HashMap<String, String>() {
        {
            put("-2", "unknow");
            put("-1", "idle");
            put("0", "initialized");
            put("1", "media_data_preparing");
            put("2", "media_data_prepared");
            put("3", "ad_preparing");
            put("4", "ad_prepared");
            put("5", "ad_playing");
            put("6", "ad_paused");
            put("7", "movie_preparing");
            put("8", "movie_prepared");
            put("9", "movie_playing");
            put("10", "movie_paused");
            put("11", "sleeped");
            put("12", "stopped");
            put("13", "completed");
            put("14", "error");
            put("15", "end");
        }
    };

    /**
     * Keys "0" to "7" resolve to reason names, and five of them reuse BUFFER_REASON_* constants.
     * No key maps to BUFFER_REASON_DEFAULT or BUFFER_REASON_STOP_PLAYER.
     */
    public final Map<String, String> REASON_MAP = new HashMap<String, String>() {
        {
            put("0", BUFFER_REASON_NORMAL);
            put("1", BUFFER_REASON_SEEK);
            put("2", BUFFER_REASON_WAKEUP);
            put("3", BUFFER_REASON_SWITCH_BITSTREAM);
            put("4", "adchanged");
            put("5", BUFFER_REASON_AD_STOPPED);
            put("6", "retry");
            put("7", "playerswitch");
        }
    };

    /**
     * reason and status must hold the numeric code text, not the names, for the description
     * lookups to work; duration stays 0 until set.
     */
    public String reason;
    public long duration;
    public String status;

    public long getDuration() {
        return duration;
    }
    
    public String getReason() {
        return reason;
    }
    
    public String getReasonDesc() {
        // Example: reason "3" gives "switchbitstream". A null reason, or a name such as "seek", is
        // not a key, so the result is null.
        return this.REASON_MAP.get(reason);
    }
    
    public String getStatus() {
        return status;
    }
    
    public String getStatusDesc() {
        // Example: status "9" gives "movie_playing", while "started" or null gives null.
        return this.STATUS_MAP.get(status);
    }
    
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder bufferInfo = new StringBuilder();
        // The hex part comes from Object's hashCode, since this class does not override it, so two
        // reports with equal fields still print differently.
        bufferInfo.append("BufferInfo@")
                .append(Integer.toHexString(hashCode()))
                .append("{reason=")
                .append(reason)
                .append(", status=")
                .append(status)
                .append(", duration=")
                .append(duration)
                .append("}");
        return bufferInfo.toString();
    }

    public void setDuration(String durationText) {
        // Text overload of setDuration that delegates to StringUtils.parse with 0L as the second
        // argument; a call with a numeric argument resolves to the long overload instead.
        duration = StringUtils.parse(durationText, 0L);
    }
}
