package com.ixraren.base.plugin;

import android.content.Context;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.util.network.HttpHelper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The process's plugins: apks found in the plugin folders are imported, then the ones made from a
 * given template class are checked (their dependencies too) and started. Plugins not started are
 * cleaned afterwards.
 */
public class PluginManager implements Dumpable {
    private static final String TAG = "PluginManager";
    private static PluginManager sInstance;

    private final Context mContext;
    private final Map<String, Plugin> mPlugins = new LinkedHashMap<String, Plugin>();

    /** Null until getInstance(Context) has created it. */
    public static PluginManager getInstance() {
        return sInstance;
    }

    public static synchronized PluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginManager(context);
        }
        return sInstance;
    }

    private PluginManager(Context context) {
        mContext = context;
        Console.getInstance().registerModule("plugins", this);
    }

    /** sysDir as given; userDir relative to the app's files folder. Either may be null. */
    public synchronized void importPlugins(File sysDir, File userDir) {
        importDir(sysDir);
        if (userDir != null) {
            importDir(userDir.isAbsolute() ? userDir : new File(mContext.getFilesDir(), userDir.getPath()));
        }
    }

    private void importDir(File dir) {
        File[] apks = dir == null ? null : dir.listFiles();
        if (apks == null) {
            return;
        }
        for (File apk : apks) {
            if (apk.getName().endsWith(".apk")) {
                Plugin plugin = new Plugin(apk);
                if (plugin.impt(mContext) && plugin.mStatus == Plugin.Status.IMPORTED) {
                    mPlugins.put(plugin.mPackageName, plugin);
                }
            }
        }
    }

    public synchronized <E extends PluginBase> void loadPlugins(Class<E> template) {
        File privatePath = mContext.getDir("plugins", Context.MODE_PRIVATE);
        for (Plugin plugin : mPlugins.values()) {
            if (plugin.check(template) && plugin.check(mPlugins)) {
                plugin.start(privatePath);
            }
        }
    }

    public synchronized void cleanPlugins() {
        for (Plugin plugin : mPlugins.values()) {
            plugin.clean();
        }
    }

    /** Fetches a plugin apk into the user plugin folder; it is imported on the next start. */
    public void updatePlugins(String url) {
        File dir = new File(mContext.getFilesDir(), "wplayerplugins");
        dir.mkdirs();
        File apk = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        Log.d(TAG, "updatePlugins " + url + " -> " + apk);
        HttpHelper.downloadAsync(url, apk, null);
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("mPlugins", mPlugins);
    }
}
