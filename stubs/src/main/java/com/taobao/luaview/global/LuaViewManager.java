// Stand-in for Taobao LuaView's globals factory (not served by any registry): LuaJ's standard
// globals, one set made ahead so that the first view starts at once.
package com.taobao.luaview.global;

import org.luaj.vm2.Globals;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaViewManager {
    private static Globals sPreCreated;

    public static synchronized void preCreateGlobals() {
        if (sPreCreated == null) {
            sPreCreated = JsePlatform.standardGlobals();
        }
    }

    static synchronized Globals createGlobals() {
        Globals globals = sPreCreated != null ? sPreCreated : JsePlatform.standardGlobals();
        sPreCreated = null;
        return globals;
    }
}
