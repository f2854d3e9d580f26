// Stand-in for Taobao LuaView's view (not served by any registry): a FrameLayout that runs Lua
// through LuaJ's Globals. Only the members that the interactive-video engine calls.
package com.taobao.luaview.global;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

import java.io.InputStream;

public class LuaView extends FrameLayout {

    public interface CreatedCallback {
        void onCreated(LuaView view);
    }

    private LuaViewCore mLuaViewCore;

    public LuaView(Context context) {
        super(context);
        mLuaViewCore = new LuaViewCore(context, this);
    }

    /** Creates the view on the main thread and hands it to the callback there. */
    public static void createAsync(final Context context, final CreatedCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCreated(new LuaView(context));
            }
        });
    }

    public LuaViewCore getLuaViewCore() {
        return mLuaViewCore;
    }

    public void setUseStandardSyntax(boolean standard) {
        if (mLuaViewCore != null) {
            mLuaViewCore.setUseStandardSyntax(standard);
        }
    }

    /** Makes a Java object a global of the scripts under the given name. */
    public LuaView register(String name, Object bridge) {
        if (mLuaViewCore != null && name != null) {
            mLuaViewCore.getGlobals().set(name, bridge == null ? LuaValue.NIL : CoerceJavaToLua.coerce(bridge));
        }
        return this;
    }

    public void loadPrototype(InputStream stream, String name, LuaScriptLoader.ScriptExecuteCallback callback) {
        if (mLuaViewCore != null) {
            mLuaViewCore.loadPrototype(stream, name, callback);
        }
    }

    /** Calls a global function of the scripts with the arguments as Lua values. */
    public LuaValue callLuaFunction(String name, Object... args) {
        return mLuaViewCore == null ? LuaValue.NIL : mLuaViewCore.callLuaFunction(name, args);
    }

    public void onDestroy() {
        mLuaViewCore = null;
        removeAllViews();
    }
}
