package app.device2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and app identifiers the ad requests carry. Each one is "" when it can't be read.
 */
public final class DeviceIdUtils {

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable t) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * MAC of the wired interface, else of the wifi one, as "aa:bb:cc:dd:ee:ff".
     */
    public static String getMacAddress(Context context) {
        try {
            String wlan = "";
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) continue;
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    if (text.length() > 0) text.append(':');
                    text.append(String.format("%02x", b & 0xff));
                }
                if (ni.getName().startsWith("eth")) return text.toString();
                if (ni.getName().startsWith("wlan")) wlan = text.toString();
            }
            return wlan;
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * A device id that survives reinstalls as far as the readable ids allow: MD5 of the MAC and
     * the Android id.
     */
    public static String getUniqueId(Context context) {
        return Md5Hasher.getInstance().md5Hex(getMacAddress(context) + getAndroidId(context));
    }

    public static String getChannelKey(Context context) {
        String channel = DalsariaAdManager.getInstance().getChannel();
        return channel == null ? "" : channel;
    }

    /**
     * MD5 of the app's signing certificate.
     */
    @SuppressWarnings("deprecation")
    public static String getChannelSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) return "";
            return Md5Hasher.getInstance().md5Bytes(info.signatures[0].toByteArray());
        } catch (Throwable t) {
            return "";
        }
    }

    public static File getOrCreateFile(String dir, String name) throws IOException {
        File file = new File(dir, name);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            file.createNewFile();
        }
        return file;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected() {
        try {
            Context context = DalsariaAdManager.getInstance().getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable t) {
            return false;
        }
    }
}
