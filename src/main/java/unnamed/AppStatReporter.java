package unnamed;

import android.content.Context;

/** Reports to the push server what became of a pushed app: installed, removed, or a step code. */
public final class AppStatReporter {

    private static final AppStatReporter instance = new AppStatReporter();

    public static AppStatReporter getInstance() {
        return instance;
    }

    public void reportInstall(Context context, String packageName, long messageId, String host) {
        PushServer.report("install", "pkg", packageName, "mid", String.valueOf(messageId), "host", host);
    }

    public void reportUninstall(Context context, String packageName, long messageId, String host) {
        PushServer.report("uninstall", "pkg", packageName, "mid", String.valueOf(messageId), "host", host);
    }

    public void reportStat(Context context, long messageId, String code) {
        PushServer.report("stat", "mid", String.valueOf(messageId), "code", code, "host", context.getPackageName());
    }
}
