package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tv.wellavex.utils.AppUtils;

import app.common.track.StatsTracker;

/**
 * Starts other apps and the app's own screens. A context that is no Activity gets a new task.
 */
public class AppLauncher {

    private static final String TAG = "AppLauncher";

    /** The album (topic) screen, started by name: it enters the build with the screens. */
    private static final String ALBUM_ACTIVITY = "com.tv.wellavex.ui.video.album.AlbumActivity";

    public static boolean startIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "can't start " + intent, e);
            return false;
        }
    }

    public static boolean startActivityByClass(Context context, Class<?> activityClass) {
        return context != null && startIntent(context, new Intent(context, activityClass));
    }

    /** Starts the package at its launcher screen; false when it isn't installed. */
    public static boolean launchPackage(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && startIntent(context, intent);
    }

    /** launchPackage, counting the start under the app's statistics name when it has one. */
    public static boolean launchPackageWithStat(Context context, String packageName, String title) {
        boolean started = launchPackage(context, packageName);
        StatsTracker tracker = StatsTracker.getInstance(); // fills appNames
        String event = StatsTracker.appNames.getString(packageName);
        if (started && !TextUtils.isEmpty(event)) {
            tracker.trackEvent(event);
        }
        return started;
    }

    /**
     * Opens a video in the third-party app that plays it: the apps whose detail intent is known
     * get the video's id, any other app starts at its launcher screen with the video's values as
     * extras. newTask also starts it in a new task from an Activity.
     */
    public static boolean launchThirdPartyApp(Context context, String packageName, String uuid, String aid,
                                              String title, String img, boolean newTask, int type) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = detailIntent(packageName, uuid);
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            intent.putExtra("uuid", uuid);
            intent.putExtra("aid", aid);
            intent.putExtra("title", title);
            intent.putExtra("img", img);
            intent.putExtra("type", type);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return startIntent(context, intent);
    }

    /** The detail screens of the video apps the app knows (as its install receiver opens them). */
    private static Intent detailIntent(String packageName, String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        Intent intent = new Intent();
        switch (packageName) {
            case "net.myvst.v2":
                intent.setAction("myvst.intent.action.MediaDetail");
                intent.setPackage(packageName);
                intent.putExtra("uuid", uuid);
                return intent;
            case "com.fun.tv":
                intent.setComponent(new ComponentName(packageName, "org.cocos2dx.javascript.AppActivity"));
                Bundle bundle = new Bundle();
                bundle.putString("mediaUrl", uuid);
                intent.putExtra("mediaInfo", bundle);
                return intent;
            case "com.luxtone.tuzi3":
                intent.setComponent(new ComponentName(packageName, "com.luxtone.tuzi3.activity.Main"));
                intent.putExtra("page", "com.luxtone.tuzi3.page.detail.MediaDetailPage");
                intent.putExtra("mediaId", uuid);
                return intent;
            default:
                return null;
        }
    }

    /** Opens a music-video or live app at the video (uuid), else at its start screen. */
    public static boolean jumpToLiveApp(Context context, String packageName, String uuid, String aid, String title) {
        return launchThirdPartyApp(context, packageName, uuid, aid, title, null, false, 0);
    }

    /** The live app at a programme: see AppUtils.launchLive. */
    public static void launch(Context context, String packageName, String liveId, String categoryId,
                              String appId, String categoryName) {
        AppUtils.launchLive(context, packageName, liveId, categoryId, appId, categoryName);
    }

    /** The album (topic) screen of aid in the list topId; type is the album's type. */
    public static boolean openAlbum(Context context, int type, String aid, String topId) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent().setClassName(context, ALBUM_ACTIVITY);
        intent.putExtra("aid", aid);
        intent.putExtra("topId", topId);
        intent.putExtra("type", type);
        return startIntent(context, intent);
    }

    /** A topic result: its album screen. */
    public static boolean startVideo(Context context, int type, String aid, String topId) {
        return openAlbum(context, type, aid, topId);
    }
}
