// Stand-in for Taobao LuaView's core (not served by any registry): holds the LuaJ Globals of one
// LuaView and loads, runs and calls its scripts. Only the members that the engine calls.
package com.taobao.luaview.global;

import android.content.Context;
import android.util.Log;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

import java.io.InputStream;

public class LuaViewCore {
    private static final String TAG = "LuaViewCore";

    private final Context mContext;
    private final LuaView mView;
    private final Globals mGlobals;
    private boolean mUseStandardSyntax;

    LuaViewCore(Context context, LuaView view) {
        mContext = context;
        mView = view;
        mGlobals = LuaViewManager.createGlobals();
    }

    public Globals getGlobals() {
        return mGlobals;
    }

    /** LuaJ reads standard Lua only: the switch is kept. */
    void setUseStandardSyntax(boolean standard) {
        mUseStandardSyntax = standard;
    }

    /** Runs a loaded chunk with the given values as its arguments (`...` in the chunk). */
    public Varargs executeScript(LuaValue script, LuaValue context, LuaValue view, LuaScriptLoader.ScriptExecuteCallback callback) {
        boolean ok = false;
        Varargs result = LuaValue.NONE;
        try {
            if (script != null && script.isfunction()) {
                result = script.invoke(LuaValue.varargsOf(context == null ? LuaValue.NIL : context,
                        view == null ? LuaValue.NIL : view));
                ok = true;
            }
        } catch (LuaError e) {
            Log.e(TAG, "executeScript " + e);
        }
        if (callback != null) {
            callback.onScriptExecuted(script == null ? null : script.tojstring(), ok);
        }
        return result;
    }

    void loadPrototype(InputStream stream, String name, LuaScriptLoader.ScriptExecuteCallback callback) {
        LuaValue chunk = null;
        try {
            chunk = mGlobals.load(stream, name == null ? "" : name, "bt", mGlobals);
        } catch (LuaError e) {
            Log.e(TAG, "load " + name + ": " + e);
        }
        if (chunk != null && callback != null && callback.onScriptCompiled(chunk, CoerceJavaToLua.coerce(mContext), CoerceJavaToLua.coerce(this))) {
            return;
        }
        if (chunk == null) {
            if (callback != null) {
                callback.onScriptExecuted(name, false);
            }
            return;
        }
        executeScript(chunk, CoerceJavaToLua.coerce(mContext), CoerceJavaToLua.coerce(this), null);
        if (callback != null) {
            callback.onScriptExecuted(name, true);
        }
    }

    LuaValue callLuaFunction(String name, Object... args) {
        LuaValue function = mGlobals.get(name);
        if (!function.isfunction()) {
            return LuaValue.NIL;
        }
        LuaValue[] values = new LuaValue[args == null ? 0 : args.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = args[i] instanceof LuaValue ? (LuaValue) args[i] : CoerceJavaToLua.coerce(args[i]);
        }
        try {
            return function.invoke(LuaValue.varargsOf(values)).arg1();
        } catch (LuaError e) {
            Log.e(TAG, "call " + name + ": " + e);
            return LuaValue.NIL;
        }
    }
}
