// Stand-in for Taobao LuaView's script loader (not served by any registry): the callback of a
// script's load and run.
package com.taobao.luaview.global;

import com.taobao.luaview.scriptbundle.ScriptBundle;

import org.luaj.vm2.LuaValue;

public class LuaScriptLoader {
    public interface ScriptExecuteCallback {
        boolean onScriptPrepared(ScriptBundle bundle);

        boolean onScriptCompiled(LuaValue value, LuaValue context, LuaValue view);

        void onScriptExecuted(String uri, boolean executedSuccess);
    }
}
