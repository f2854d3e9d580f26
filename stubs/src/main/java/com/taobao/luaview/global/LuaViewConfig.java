// Stand-in for Taobao LuaView's settings (not served by any registry): the switches that the
// engine sets; the LuaJ globals read the debug switch.
package com.taobao.luaview.global;

public class LuaViewConfig {
    private static boolean sLibsLazyLoad;
    private static boolean sUseNoReflection;
    private static boolean sDebug;
    private static boolean sOpenDebugger;
    private static boolean sAutoSetupClickEffects;

    public static void setLibsLazyLoad(boolean lazyLoad) {
        sLibsLazyLoad = lazyLoad;
    }

    public static void setUseNoReflection(boolean noReflection) {
        sUseNoReflection = noReflection;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setOpenDebugger(boolean openDebugger) {
        sOpenDebugger = openDebugger;
    }

    public static void setAutoSetupClickEffects(boolean autoSetup) {
        sAutoSetupClickEffects = autoSetup;
    }
}
