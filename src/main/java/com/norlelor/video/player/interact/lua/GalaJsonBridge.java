/*
 * Gives Lua scripts lookups into an InteractBundle and returns the results as Lua values.
 * LuaFacade registers one instance under the name jsonBridge before it loads a script, so the
 * script can resolve resource paths and JSON parameter files.
 */
package com.norlelor.video.player.interact.lua;

import android.text.TextUtils;

import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.video.player.interact.InteractBundle;
import com.taobao.luaview.util.JsonUtil;

import org.luaj.vm2.LuaValue;

public class GalaJsonBridge
{
  private final String TAG;
  private InteractBundle mBundle;

  public GalaJsonBridge(InteractBundle bundle)
  {
    // The identity hash in the tag tells apart the logs of separate bridge instances.
    TAG = "GalaJsonBridge@" + hashCode();
    this.mBundle = bundle;
  }

  public LuaValue getAbsolutePath(String fileName)
  {
    LuaValue result = LuaValue.NIL;
    String path = this.mBundle.findResPath(fileName);
    if (!TextUtils.isEmpty(path))
      result = LuaValue.valueOf(path);
    return result;
  }

  public LuaValue getJsonParamTable(String fileName)
  {
    LuaValue result = LuaValue.NIL;
    LogUtils.d(TAG, "mBundle=" + this.mBundle + ", fileName : " + fileName);
    if (fileName != null)
    {
      String json = this.mBundle.findScript(fileName);
      LogUtils.d(TAG, "json=" + json);
      // Text that is not JSON yields NIL instead of a table.
      if (JsonUtil.isJson(json))
        result = JsonUtil.toLuaTable(json);
    }
    return result;
  }
}
