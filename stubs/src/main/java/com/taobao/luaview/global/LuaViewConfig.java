// Stand-in for Taobao LuaView's settings (not served by any registry): keeps the switches that
// the engine sets. LuaJ's globals have no lazy libraries, reflection switch, debugger or click
// effects, so nothing else reads them.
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

    public static void setOpenDebugger(boolean openDebugger) {
        sOpenDebugger = openDebugger;
    }

    public static void setAutoSetupClickEffects(boolean autoSetup) {
        sAutoSetupClickEffects = autoSetup;
    }
}
