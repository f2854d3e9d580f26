/*
 * Process-wide singleton holding the HTTP headers that HttpDataFetcher adds to each request;
 * setClientVersion fills the User-Agent from a version cut to its first two parts.
 */
package com.norlelor.imageprovider.task;

import android.util.Log;

import com.norlelor.imageprovider.util.ImageLog;

import java.util.HashMap;
import java.util.Map;

public class RequestHeader {
    public static final String TAG = "RequestHeader";
    private static final RequestHeader INSTANCE = new RequestHeader();
    /**
     * getHeaders returns this map itself, so a later setClientVersion changes the headers of later
     * fetches.
     */
    private final Map<String, String> headers = new HashMap<>(4);

    public static RequestHeader getInstance() {
        return INSTANCE;
    }

    public void setClientVersion(String clientVersion) {
        // Overwrites any earlier User-Agent, since the map holds one value per key.
        headers.put("User-Agent", getTvUserAgent(getShortVersion(clientVersion)));
        Log.i(TAG, "setClientVersion: headers = " + headers);
    }

    private static String getTvUserAgent(String clientVersion) {
        StringBuilder sb = new StringBuilder();
        sb.append("tva/device.example/").append(clientVersion).append("/ImageProvider");
        return sb.toString();
    }

    // 7.8.3.1 => 7.8
    private String getShortVersion(String version) {
        // A version with one part, such as "7", is returned unchanged; a null version makes split
        // throw, which is logged, and null is returned.
        try {
            String[] vers = version.split("\\.");
            if (vers.length >= 2) {
                version = vers[0] + "." + vers[1];
            }
        } catch (Exception e) {
            ImageLog.error(TAG, "getShortVersion: version=" + version, e);
        }
        return version;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

}
