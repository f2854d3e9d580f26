/*
 * Builds and issues player API requests through PlayerSdk's data manager. fetchNetworkData adds an
 * Authorization header from the profile, appends the query parameters to the URL, flattens the
 * post parameters into a body string, and returns the task it gets back. createTvRequestId builds
 * a request id from the time, the device MAC address, random characters and an MD5 of the user id.
 */
package com.norlelor.sdk.player.data.common;

import com.norlelor.sdk.player.PlayerSdk;
import com.norlelor.video.lib.framework.core.utils.DeviceUtils;
import com.norlelor.video.lib.framework.core.utils.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class TVPlayerAPIUtils {

    public static final String HEADER_AUTHORIZATION = "Authorization";

    /**
     * 将参数依次拼接为 key=value 形式
     */
    public static StringBuilder covertStringBuilder(Map<String, String> params) {
        StringBuilder sbuilder = new StringBuilder();
        if (params == null || params.isEmpty()) {
            return sbuilder;
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sbuilder.length() > 0) {
                sbuilder.append("&");
            }
            sbuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }

        return sbuilder;
    }

    public static IAPIDataFetchTask fetchNetworkData(ITVPlayerAPIProfile profile,
            String getOrPost, String url, Map<String, String> queryParams,
            Map<String, String> postParams,
            Map<String, String> headers, INetworkDataCallback callback) {

        // When headers is supplied, the caller's map itself gets the Authorization entry, and any
        // existing value under that key is replaced.
        if (profile != null) {
            if (headers == null) {
                headers = new HashMap<String, String>();
            }
            headers.put(HEADER_AUTHORIZATION, profile.getAuthorization());
        }
        StringBuilder fullUrl = new StringBuilder();
        fullUrl.append(url);

        // The "?" is added only when query parameters exist, so a url that already contains a
        // query string would end up with a second "?".
        if (queryParams != null && !queryParams.isEmpty()) {
            fullUrl.append("?").append(covertStringBuilder(queryParams));

        }

        return PlayerSdk
                .getInstance()
                .getDataManager()
                .fetchNetworkData(getOrPost, fullUrl.toString(),
                        covertStringBuilder(postParams).toString(), headers,
                        callback);
    }

    /**
     * 生成tv访问的requestid
     *
     * @param user_id
     */
    public static String createTvRequestId(String user_id) {

        String allSrc = "0123456789abcdefghigklmnopqrstuvwxyz";
        String ret = "";
        // Each pass picks one character and then removes every copy of it from allSrc, so the 10
        // characters are distinct and the pool shrinks from 36 each time. Since the picked
        // characters are letters or digits, replaceAll's regex matches them literally.
        for (int i = 0; i < 10; i++) {
            double r = Math.random();
            int len = allSrc.length();
            r = r * len;
            String r1 = String.valueOf(allSrc.charAt((int) (Math.floor(r))));
            ret = ret + r1;
            allSrc = allSrc.replaceAll(r1, "");
        }
        // The id has the form time-millis_MAC_randomchars_md5(user_id), joined with underscores.
        String requestID = System.currentTimeMillis() + "_" + DeviceUtils.getMacAddr()
                + "_" + ret + "_" + StringUtils.md5(user_id);
        return requestID;
    }

}
