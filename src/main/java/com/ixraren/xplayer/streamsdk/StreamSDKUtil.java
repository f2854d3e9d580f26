package com.ixraren.xplayer.streamsdk;

import android.content.Context;

import com.ixraren.ottplayer.oneplay.OnePlayJsonReader;
import com.ixraren.ottplayer.util.DnsUtil;
import com.ixraren.protocols.utils.LogUtils;
import com.zalnera.streamingsdk.PPStreamingSDK;

/** The streaming SDK's requests as the data service makes them. */
public class StreamSDKUtil {
    private static final String TAG = "StreamSDKUtil";

    /** The SDK takes the user's parameters with each request; this logs the ones a play starts with. */
    public static void initStreamSDKConfig(Context context, String params) {
        LogUtils.d(TAG, "stream sdk config:" + params);
    }

    /** The play service's address with the request's parameters and the definition (ft) asked for. */
    public static String setVideoParams(String params, int ft) {
        return DnsUtil.checkUrl(OnePlayJsonReader.playUrl) + "?" + params + "&ft=" + ft;
    }

    public static int getPlayUrlByFt(long handle, int ft, PPStreamingSDK.Streaming_Callback cb, Object obj) {
        return PPStreamingSDK.getPlayUrlByFt(handle, ft, cb, obj);
    }
}
