package com.ixraren.dataservice.util;

import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import okhttp3.Request;
import okhttp3.Response;

/** Plain requests of the data service to the local P2P engine (commands whose answer is not read). */
public class HttpUtil {
    /** GETs url on the calling thread; the answer is dropped. */
    public static void simpleHttpGet(String url) {
        Response response = CloudyTraceUtil.getResponse(CloudyTraceUtil.getOkHttpClient(), new Request.Builder().url(url).build());
        if (response != null) {
            response.close();
        }
    }
}
