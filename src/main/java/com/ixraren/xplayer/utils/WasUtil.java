/*
 * Prepares a Wasabi runtime and passes a media URL through one PlaylistProxy shared by every
 * instance, returning the String the proxy gives back. makeUrl drives the flow. It first calls
 * init, which does the runtime setup only until one attempt succeeds. It then calls processToken,
 * which makes the content id or token call and counts token uses in preferences. Finally the
 * static proxy is created on first use and asked for the URL, using the M4F content type.
 */
package com.ixraren.xplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.intertrust.wasabi.media.PlaylistProxy;
import com.intertrust.wasabi.media.a_2;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.xplayer.entity.DRMToken;

import java.util.EnumSet;

public class WasUtil implements a_2 {
    private static final String TAG = "WasUtil";
    private static PlaylistProxy sPlayerProxy;
    /**
     * Set only when the runtime calls finish without an ErrorCodeException or
     * NullPointerException; after either one, the next init call runs the whole setup again.
     */
    private static boolean isInit;


    public static void init(Context context) {
        if (!isInit) {
            try {

                Runtime.a(Runtime.Property.ROOTED_OK, true);
                // getDir creates the private "wasabi" directory if it does not exist yet.
                Runtime.a(context.getDir("wasabi", Context.MODE_PRIVATE).getAbsolutePath());

                if (!Runtime.a()) {
                    Runtime.b();
                }
                isInit = true;
            } catch (NullPointerException e) {
            } catch (ErrorCodeException e) {
                LogUtils.e(TAG, "runtime initialization or personalization error: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Token errors are only logged, and the method carries on; a proxy error is logged and null is
     * returned. The shared static proxy is created and started once, then reused by later calls.
     */
    public String makeUrl(Context context, String url, DRMToken initJson) {
        // init and processToken run on every call, even when the proxy already exists, so the
        // token step repeats for each URL.
        init(context);

        try {
            processToken(initJson, context);
        } catch (ErrorCodeException e) {
            e.printStackTrace();
        }

        // A failed creation leaves sPlayerProxy null, so a later call tries again.
        if (sPlayerProxy == null) {
            try {
                EnumSet flags = EnumSet.noneOf(PlaylistProxy.Flags.class);
                PlaylistProxy proxy = new PlaylistProxy(flags, this, new Handler());
                proxy.a();
                sPlayerProxy = proxy;
            } catch (ErrorCodeException e) {
                LogUtils.e(TAG, "playlist proxy error: " + e.getLocalizedMessage());
                return null;
            }
        }

        // The content type is always M4F; nothing from the arguments changes it.
        ContentType curPlayMode = ContentType.M4F;
        PlaylistProxy.MediaSourceParams drmParams = new PlaylistProxy.MediaSourceParams();
        drmParams.a = curPlayMode.toMediaSourceContentType();

        String play_url = null;
        try {
            // If this throws, the trace is printed and null is returned, as when proxy creation
            // fails.
            play_url = sPlayerProxy.a(url, PlaylistProxy.MediaSourceType.SINGLE_FILE, drmParams);

        } catch (ErrorCodeException e) {
            e.printStackTrace();
        }
        return play_url;
    }

    /**
     * Listener method of a_2. This instance is handed to the proxy when the proxy is created.
     * Errors are only logged here and do not reset sPlayerProxy.
     */
    @Override
    public void onErrorNotification(int errorCode, String arg1) {
        LogUtils.e(TAG, "PlaylistProxy Event: Error Notification, error code = " + Integer.toString(errorCode) + ", error string = " + arg1);
    }

    /**
     * Reads the stored license_num counter, which defaults to 0, before the content id call. If
     * that call throws ErrorCodeException, the token is passed on and the counter grows by one,
     * for example from 3 to 4. If the token call throws as well, the counter is not written and
     * the exception reaches makeUrl.
     */
    private static void processToken(DRMToken initJson, Context context) throws ErrorCodeException {
        SharedPreferences preferences = context.getSharedPreferences("drm_license_preference", Context.MODE_PRIVATE);
        long license_num = preferences.getLong("license_num", 0);
        try {
            LogUtils.d(TAG, "processToken contentId = " + initJson.getContentId());
            Runtime.d(initJson.getContentId());
        } catch (ErrorCodeException e) {
            LogUtils.d(TAG, "processToken token = " + initJson.getContentId());
            Runtime.c(initJson.getToken());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("license_num", license_num + 1);
            editor.commit();
        }
    }
}
