/*
 * One shared, lazily created holder of plugin-loading settings whose public fields callers set
 * directly; the plugin loader and installer read pluginLibPath and pluginApkRoot from it.
 */
package com.getkeepsafe.relinker;

public class ReLinkerCache {
    public boolean hasInit = false;
    public boolean isPlugin = false;
    public String pluginLibPath = "";
    public String pluginApkRoot = "";

    public static class CacheHolder {
        public static ReLinkerCache cache = new ReLinkerCache();
    }

    public static ReLinkerCache getInstance() {
        return CacheHolder.cache;
    }

    private ReLinkerCache() {
    }
}
