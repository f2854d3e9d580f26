// Stand-in for Taobao LuaView's script bundle (not served by any registry): the type that the
// loader's callback names.
package com.taobao.luaview.scriptbundle;

public class ScriptBundle {
}
