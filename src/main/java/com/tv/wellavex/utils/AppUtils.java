package com.tv.wellavex.utils;

/**
 * The app's small shared helpers.
 */
public final class AppUtils {

    /** Whether {@code text} is null or holds only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Whether {@code text} is null or empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Opens the live app {@code packageName} at the programme {@code liveId} (by the intents those
     * apps take), or at its start screen when the app takes no programme id.
     */
    public static void launchLive(android.content.Context context, String packageName, String liveId,
                                  String categoryId, String appId, String categoryName) {
        android.content.Intent intent;
        if ("com.vst.live".equals(packageName)) {
            intent = new android.content.Intent("myvst.intent.action.LivePlayer");
            intent.setPackage(packageName);
            intent.putExtra("vid", liveId);
        } else if ("cn.cibntv.ott".equals(packageName)) {
            intent = new android.content.Intent();
            intent.setComponent(new android.content.ComponentName("cn.cibntv.ott", "cn.cibntv.ott.Bootloader"));
            intent.putExtra("action", "OPEN_LIVEPLAYER");
            intent.putExtra("actionParam", "{channelId:" + liveId + ",groupid:9}");
        } else if ("com.douyu.xl.douyutv".equals(packageName)) {
            intent = new android.content.Intent("com.douyu.xl.SHOW_DYPLAYER");
            intent.putExtra("roomid", liveId);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return;
            }
        }
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static android.content.SharedPreferences config() {
        return com.tv.wellavex.TV_application.getInstance()
                .getSharedPreferences("config", android.content.Context.MODE_PRIVATE);
    }

    /** The stored setting {@code key} (a PrefKey), or {@code defValue}. */
    public static String getConfigString(String key, String defValue) {
        return config().getString(key, defValue);
    }

    public static boolean getConfigBoolean(String key, boolean defValue) {
        return config().getBoolean(key, defValue);
    }

    public static long getConfigLong(String key, long defValue) {
        return config().getLong(key, defValue);
    }

    public static void putConfigBoolean(String key, boolean value) {
        config().edit().putBoolean(key, value).apply();
    }

    public static void putConfigLong(String key, long value) {
        config().edit().putLong(key, value).apply();
    }

    /**
     * Opens the detail page of the video {@code id} from outside a screen (the boot popup): the
     * transit screen that loads the video's detail, as the app's playdetail link does.
     */
    public static void openDetailBooted(android.content.Context context, String id, boolean fromBoot) {
        android.content.Intent intent = new android.content.Intent()
                .setClassName(context, "com.tv.wellavex.ui.video.detail.JumpTransitActivity")
                .putExtra("id", id)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
