package com.ixraren.base.plugin;

import dalvik.system.DexClassLoader;

import java.io.File;

/** Loads a plugin apk's classes; the app's own classes come first through the parent. */
class PluginClassLoader extends DexClassLoader {
    PluginClassLoader(Plugin plugin, File optimizedDir) {
        super(plugin.mInfo.mApkPath.getAbsolutePath(), mkdirs(optimizedDir), null, Plugin.class.getClassLoader());
    }

    private static String mkdirs(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
