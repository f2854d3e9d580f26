/*
 * Gives the program one shared configuration object whose values mostly come from native methods.
 * getInstance creates that object on first use. The platform id is the one value cached in Java:
 * initConfig fetches and stores it, and getPlatformId only reads the stored field. The other
 * getters ask native code again on every call, except getVersion, which reads Build.
 * EnableAutoUploadLog parses a JSON string from native code and combines its enable flag with a
 * regular-expression match on the given error.
 */
package com.norlelor.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlelor.sdk.player.Build;
import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.utils.LogUtils;

import java.util.Iterator;
import java.util.regex.Pattern;

public class SdkConfig {
    /**
     * Key names for configuration entries; no method in this class reads them.
     */
    public static final String CONFIG_KEY_AIRECOGNIZETAG = "AiRecognizeTag";
    public static final String CONFIG_KEY_AUTHORIZATION = "Authorization";
    public static final String CONFIG_KEY_BITSTREAM_ANIMATION_PATH = "BitStreamAnimation";
    public static final String CONFIG_KEY_BITSTREAM_ANIMATION_CTRLTYPE = "BitStreamAnimationCtrlType";
    public static final String CONFIG_KEY_DEVICE_ID = "DeviceId";
    public static final String CONFIG_KEY_ENABLEORIGINALADSEEK = "EnableOriginalAdSeed";
    public static final String CONFIG_KEY_ENABLE_AUTO_UPLOAD_LOG = "AutoUploadLogConfig";
    public static final String CONFIG_KEY_ENABLE_CTRL_CAPABILITY_BY_VENDOR = "EnableCapbilityByVendor";
    public static final String CONFIG_KEY_ENABLE_SHOW_ADBADGE = "EnableShowAdBadge";
    public static final String CONFIG_KEY_LEVEL_BITSTREAM_PATH = "LevelBitStream";
    public static final String CONFIG_KEY_MS_PARAMETER = "MsParameter ";
    public static final String CONFIG_KEY_PLAYER_VERSION = "PlayerVersion";
    public static final String CONFIG_KEY_SHOW_LIVEWATERMARK = "SDKShowLiveWaterMark";
    /**
     * Holds the shared instance; it stays null until the first getInstance call.
     */
    public static SdkConfig mSdkConfig;
    /**
     * Stays null until initConfig runs, so getPlatformId returns null before that.
     */
    public String mPlatformCode;

    /**
     * The method is synchronized on the class and the inner block locks the same monitor, so only
     * one thread at a time can check and create the instance, and every caller gets the same
     * object.
     */
    public static synchronized SdkConfig getInstance() {
        SdkConfig sdkConfig;
        synchronized (SdkConfig.class) {
            if (mSdkConfig == null) {
                mSdkConfig = new SdkConfig();
            }
            sdkConfig = mSdkConfig;
        }
        return sdkConfig;
    }

    public void setDeviceFinger(String deviceFinger) {
        nativeSetDeviceFinger(deviceFinger);
    }

    /**
     * Call this before getPlatformId; each call asks native code again and overwrites the cached
     * value.
     */
    public void initConfig() {
        this.mPlatformCode = nativeSdkConfigGetPlatformId();
    }

    public boolean isOriginalAdSeekEnabled() {
        return nativeIsOriginalAdSeekEnabled();
    }

    public native void nativeSetDeviceFinger(String deviceFinger);

    public int getLoginType() {
        return nativeGetLoginType();
    }

    public String getPlatformId() {
        return this.mPlatformCode;
    }

    public String getAgentType() {
        return nativeSdkConfigGetAgentType();
    }

    public String getUuid() {
        return nativeSdkConfigGetUUID();
    }

    public String getVersion() {
        return Build.getVersion();
    }

    public String getDeviceIp() {
        return nativeGetDeviceIp();
    }

    public String getDomainName() {
        return nativeSdkConfigGetDomainName();
    }

    public String getExtraInfo(String key) {
        return nativeGetExtraInfo(key);
    }

    /**
     * Performs the same lookup as getExtraInfo, but the media object goes to native code along
     * with the key.
     */
    public String getExtraInfoForMedia(String key, IMedia media) {
        return nativeGetExtraInfoForMedia(key, media);
    }

    /**
     * Auto upload is on when the native config enables it and the error number matches one of
     * the configured patterns, or no patterns are configured.
     */
    public boolean EnableAutoUploadLog(String error) {
        // Starts false and becomes true only when the error list is empty or a pattern fully
        // matches.
        boolean errorMatched = false;
        String JsonString = nativeEnableAutoUploadLog();
        LogUtils.d("SDKConfig", "<< SDKConfig++++" + error + "<<<<JSON=    " + JsonString);
        boolean enabled = false;
        try {
            // Parse failures all land in the catch below: a missing enable key (getBoolean gives
            // null, so booleanValue throws), a missing error_numbers array, a bad pattern or a
            // null error. In each case enabled or errorMatched is still false when the exception
            // is thrown, so the method returns false.
            JSONObject obj = JSON.parseObject(JsonString);
            LogUtils.d("SDKConfig", "jsonObject=   " + obj);
            enabled = obj.getBoolean("enable").booleanValue();
            JSONArray errorNumbers = obj.getJSONArray("error_numbers");
            // An empty list means there is no filter, so every error qualifies.
            if (errorNumbers.size() == 0) {
                errorMatched = true;
            } else {
                Iterator it = errorNumbers.iterator();
                while (true) {
                    boolean matchedSoFar = errorMatched;
                    if (!it.hasNext()) {
                        errorMatched = matchedSoFar;
                        break;
                    }
                    // matches() needs the whole error string to fit the pattern. With patterns
                    // ["10.*", "20"], error "1005" matches the first one and stops the loop, while
                    // "2001" matches neither and leaves errorMatched false.
                    errorMatched = Pattern.compile(String.valueOf(it.next())).matcher(error).matches();
                    if (errorMatched) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d("SDKConfig", "<< SDKConfig Exception e :" + e);
        }
        LogUtils.d("SDKConfig", "<< SDKConfig enable =" + enabled + ", error_numbers = " + errorMatched);
        return enabled && errorMatched;
    }

    public native int nativeGetLoginType();

    public native String nativeSdkConfigGetAgentType();

    public native String nativeSdkConfigGetPlatformId();

    public native String nativeSdkConfigGetUUID();

    public native boolean nativeIsOriginalAdSeekEnabled();

    public native String nativeGetDeviceIp();

    public native String nativeSdkConfigGetDomainName();

    public native String nativeGetExtraInfo(String key);

    public native String nativeGetExtraInfoForMedia(String key, IMedia media);

    public native String nativeEnableAutoUploadLog();
}
