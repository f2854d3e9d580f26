/*
 * Builds endpoint URLs by joining a base host from the shared key-to-host map with a fixed path.
 * Each getter picks the host key from channel, which is read once when the class loads. initHosts
 * must run before any getter that reads the map; a missing key makes the result start with the
 * text "null". rewriteHost moves a URL to the other mirror domain and writes the new host back
 * into the map, so later getters for that key use it.
 */
package app.api;

import android.text.TextUtils;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.HashMap;

public final class ApiUrls {

    /**
     * Keys are subdomain labels, so the put in rewriteHost replaces the entry that the getters
     * read.
     */
    public static HashMap<String, String> hosts = new HashMap<>(16);

    public static final String channel;

    static {
        // Read once during class initialisation; being final, it keeps this value for the life of
        // the class.
        channel = DalsariaAdManager.getInstance().getChannel();
    }

    /**
     * Fills all nine keys with mirror-a hosts; calling it again resets any host that rewriteHost
     * switched.
     */
    public static void initHosts() {
        hosts.put("eyungamesw", "http://eyungamesw.mirror-a.example");
        hosts.put("eyungameapi", "http://eyungameapi.mirror-a.example");
        hosts.put("eyungamesdk", "https://eyungamesdk.mirror-a.example");
        hosts.put("eyunossdk", "https://eyunossdk.mirror-a.example");
        hosts.put("eyunosapi", "http://eyunosapi.mirror-a.example");
        hosts.put("eyunossw", "http://eyunossw.mirror-a.example");

        hosts.put("esdk", "https://esdk.mirror-a.example");
        hosts.put("eapi", "http://eapi.mirror-a.example");
        hosts.put("esw", "http://esw.mirror-a.example");
    }

    public static String getMaterialsUrl() {
        if ("alidb".equals(channel)) {
            return hosts.get("eyunossdk") + "/dbGold/v1/getMaterials.do";
        }

        if ("aligamedb".equals(channel)) {
            return hosts.get("eyungamesdk") + "/dbGold/v1/getMaterials.do";
        }

        return hosts.get("esdk") + "/dbGold/v1/getMaterials.do";
    }

    public static String getDeviceRegisterUrl() {
        if ("alidb".equals(channel)) {
            return hosts.get("eyunosapi") + "/dbGold/v1/deviceRegister.do";
        }

        if ("aligamedb".equals(channel)) {
            return hosts.get("eyungameapi") + "/dbGold/v1/deviceRegister.do";
        }

        return hosts.get("eapi") + "/dbGold/v1/deviceRegister.do";
    }

    /**
     * The two channel branches use the sw hosts, but the default branch uses eapi rather than esw.
     */
    public static String getLiveRevealUrl() {
        if ("alidb".equals(channel)) {
            return hosts.get("eyunossw") + "/dbGold/v1/liveReveal.do";
        }

        if ("aligamedb".equals(channel)) {
            return hosts.get("eyungamesw") + "/dbGold/v1/liveReveal.do";
        }

        return hosts.get("eapi") + "/dbGold/v1/liveReveal.do";
    }

    public static String getDoClickUrl() {
        if ("alidb".equals(channel)) {
            return hosts.get("eyunossw") + "/dbGold/v2/doClick.do";
        }

        if ("aligamedb".equals(channel)) {
            return hosts.get("eyungamesw") + "/dbGold/v2/doClick.do";
        }

        return hosts.get("eapi") + "/dbGold/v2/doClick.do";
    }

    /**
     * Has no channel branch, so every channel gets the eapi host.
     */
    public static String getAppJumpUrl() {
        return hosts.get("eapi") + "/dbGold/v2/doAppJump.do";
    }

    public static String getValidResultUrl() {
        if ("alidb".equals(channel)) {
            return hosts.get("eyunossw") + "/dbGold/m/v1/getValidResult.do";
        }

        if ("aligamedb".equals(channel)) {
            return hosts.get("eyungamesw") + "/dbGold/m/v1/getValidResult.do";
        }

        return hosts.get("esw") + "/dbGold/m/v1/getValidResult.do";
    }

    public static String getSdkSwitchUrl() {
        if ("alidb".equals(channel)) {
            return hosts.get("eyunossw") + "/dbGold/v1/sdkSwitch.do";
        }

        if ("aligamedb".equals(channel)) {
            return hosts.get("eyungamesw") + "/dbGold/v1/sdkSwitch.do";
        }

        return hosts.get("esw") + "/dbGold/v1/sdkSwitch.do";
    }

    /**
     * Has no channel branch, and its path has no ".do" suffix, unlike the other endpoints.
     */
    public static String getReportResultUrl() {
        return hosts.get("eapi") + "/dbGold/v2/reportAppResult";
    }

    public static String getTransmitResultUrl(String clickMonitorUrl) {
        if (TextUtils.isEmpty(clickMonitorUrl)) {
            if ("alidb".equals(channel)) {
                clickMonitorUrl = hosts.get("eyunosapi") + "/dbGold/v2/transmitResult.do";
            } else if ("aligamedb".equals(channel)) {
                clickMonitorUrl = hosts.get("eyungameapi") + "/dbGold/v2/transmitResult.do";
            } else {
                clickMonitorUrl = hosts.get("eapi") + "/dbGold/v2/transmitResult.do";
            }
        } else {
            clickMonitorUrl += "/dbGold/v2/transmitResult.do";
        }
        return clickMonitorUrl;
    }

    /**
     * Switches the url's domain to the other one, stores the new host under its
     * subdomain and returns the url on the new host.
     */
    public static String rewriteHost(String host, String regex) {
        // Null or empty input returns "", and so does any exception, such as an out-of-range
        // substring. Every throwing step comes before the put, so on failure the map stays
        // unchanged.
        try {
            String newUrl = "";
            if (!TextUtils.isEmpty(host)) {
                String urlParam = host.substring(host.indexOf(regex) + regex.length(), host.length());
                boolean https = host.contains("https://");
                String header = host.substring(
                        (https ? host.indexOf("https://") + 8 : host.indexOf("http://") + 7),
                        host.indexOf("."));

                String newHost = (https ? "https://" : "http://") + header
                        + (regex.equals(".mirror-a.example") ? ".mirror-b.example" : ".mirror-a.example");

                hosts.put(header, newHost);
                newUrl = newHost + urlParam;
            }
            return newUrl;
        } catch (Exception e) {
            // ignore
            return "";
        }
    }
}
