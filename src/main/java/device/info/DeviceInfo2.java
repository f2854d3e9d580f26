package device.info;

import android.os.Build;
import android.text.TextUtils;

/**
 * 获取设备厂商与型号.
 */
public final class DeviceInfo2 {
    /**
     * Public and mutable, so a caller may preset these; any non-empty preset value is returned
     * instead of the Build value.
     */
    public static String manufacturer;
    public static String modelCompact;
    public static String model;

    /**
     * 获取设备厂商
     * 如Xiaomi
     *
     * @return 设备厂商
     */
    public static String getManufacturer() {
        // Filled on first use; an empty value counts as unset, so a blank Build value is read
        // again on every call.
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }

        return manufacturer;
    }

    /**
     * 获取设备型号并去除全部空格
     * 如 MI AUTO Box Mini=>MIAUTOBoxMini
     *
     * @return 设备型号
     */
    public static String getModelCompact() {
        if (TextUtils.isEmpty(modelCompact)) {
            modelCompact = Build.MODEL.replaceAll("\\s+", "");
        }

        return modelCompact;
    }

    /**
     * 获取设备型号
     * 如MI AUTO Box Mini
     *
     * @return 设备型号
     */
    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }

        return model;
    }

}
