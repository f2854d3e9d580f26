/*
 * Reads device playback capability flags from SpUtil preferences through one shared instance. Each
 * query looks up a single boolean key and returns it as stored. A key that was never written
 * yields false, except the H265 flag, which yields true. Nothing here writes these flags.
 */
package app.device.support;

import android.annotation.SuppressLint;

import com.wellavex.provider.dal.prefs.SpUtil;

public class DeviceSupport {

    /**
     * The instance is created when SingletonHolder is first loaded, so every call returns the same
     * object.
     */
    public static synchronized DeviceSupport getInstance() {
        return SingletonHolder.instance;
    }


    public boolean isSupportLocal() {
        boolean isDeviceSupportLocal = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IQY_IS_DEVICE_SUPPORT_LOCAL, false);
        String message = "isDeviceSupportLocal:" + isDeviceSupportLocal;
        return isDeviceSupportLocal;
    }


    public boolean isSupport4K() {
        boolean isSupport4K = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IQY_IS_DEVICE_SUPPORT_4K, false);
        String message = "isSupport4K:" + isSupport4K;
        return isSupport4K;
    }

    /**
     * 是否支持 4K265
     */
    public boolean isSupport4K265() {
        boolean isSupport4K265 = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IQY_IS_DEVICE_SUPPORT_4K265, false);
        String message = "isSupport4K265:" + isSupport4K265;
        return isSupport4K265;
    }

    public boolean isSupportH265() {
        // Unlike the other flags, a missing H265 key counts as supported.
        boolean isSupportH265 = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IQY_IS_DEVICE_SUPPORT_H265, true);
        String message = "isSupportH265:" + isSupportH265;
        return isSupportH265;
    }

    /**
     * 是否支持码率
     *
     * @return 是否支持码率
     */
    public boolean isSupportRate() {
        boolean isSupportRate = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IQY_IS_DEVICE_SUPPORT_RATE, false);
        String message = "isSupportRate:" + isSupportRate;
        return isSupportRate;
    }

    /**
     * The holder's static field is set on first access to the holder class.
     */
    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static DeviceSupport instance = new DeviceSupport();
    }

}
