package app.device2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

public final class WifiBssidUtils {

    /**
     * BSSID of the connected router, or "" when unknown.
     */
    public static String getCurrentBssid() {
        try {
            Context context = DalsariaAdManager.getInstance().getApplicationContext();
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getBSSID() == null ? "" : info.getBSSID();
        } catch (Throwable t) {
            return "";
        }
    }
}
