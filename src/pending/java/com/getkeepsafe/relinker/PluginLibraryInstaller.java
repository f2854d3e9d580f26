/*
 * Makes the library installer search one plugin apk instead of the host app's sources, deriving
 * that apk's location from the plugin library path kept in ReLinkerCache.
 */
package com.getkeepsafe.relinker;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class PluginLibraryInstaller extends ApkLibraryInstaller {
    public static final String TAG = "relinker/Installer";

    @Override
    public String[] sourceDirectories(Context context) {
        String pluginLibPath = ReLinkerCache.getInstance().pluginLibPath;
        File file = new File(pluginLibPath);
        // pluginLibPath needs at least two parent directories; for example /data/p/demo/3/lib
        // gives name 3 and parentName demo, so the apk becomes demo.3.apk.
        String name = file.getParentFile().getName();
        String parentName = file.getParentFile().getParentFile().getName();
        File dir = context.getDir(ReLinkerCache.getInstance().pluginApkRoot, 0);
        // The plugin apk is stored as "<grandparent>.<parent>.apk" under the plugin apk root
        File apkFile = new File(dir.getAbsolutePath(), parentName + "." + name + ".apk");
        Log.i(TAG, "sourceDirectories = " + apkFile.getAbsolutePath());
        return new String[]{apkFile.getAbsolutePath()};
    }
}
