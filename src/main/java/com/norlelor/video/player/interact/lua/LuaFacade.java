/*
 * Static helpers that configure LuaView, create views, load script bundles and run Lua source
 * against an InteractBundle. init applies the global configuration only on its first call, and
 * createLuaView builds a view asynchronously. compileScript and execute both register a
 * GalaJsonBridge as jsonBridge and then each caller bridge. compileScript returns the compiled
 * function for a later executeScript call, while execute hands the source to the view to run.
 * preParseNextPlayInfo reads the default button of a JSON script and turns its switch-video
 * actions into default actions.
 */
package com.norlelor.video.player.interact.lua;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.sdk.utils.StringUtils;
import com.norlelor.video.player.interact.GalaScriptLoader;
import com.norlelor.video.player.interact.InteractBundle;
import com.norlelor.video.player.interact.model.bean.InteractActionDefault;
import com.norlelor.video.player.interact.model.bean.InteractActionParser;
import com.norlelor.video.player.interact.model.bean.InteractActionSwitchVideo;
import com.taobao.luaview.global.LuaScriptLoader;
import com.taobao.luaview.global.LuaView;
import com.taobao.luaview.global.LuaViewConfig;
import com.taobao.luaview.global.LuaViewCore;
import com.taobao.luaview.global.LuaViewManager;
import com.taobao.luaview.scriptbundle.ScriptBundle;
import com.taobao.luaview.util.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Prototype;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

public class LuaFacade
{
  private static final String JSON_BRIDGE = "jsonBridge";
  private static final String TAG = "LuaFacade@";
  /**
   * Set by init after the first configuration, so later calls skip it.
   */
  private static boolean isConfig = false;
  /**
   * Passed to LuaViewConfig.setDebug during init.
   */
  private static boolean isDebug = true;

  /**
   * Returns the loaded function without running it, or null when the view is null, the script is
   * empty, the view has no core, or loading throws. bridges must be non-null because its entries
   * are iterated.
   */
  public static LuaValue compileScript(LuaView luaView, InteractBundle bundle, String script, Map<String, Object> bridges)
  {
    if (luaView == null)
      return null;
    luaView.register("jsonBridge", new GalaJsonBridge(bundle));
    for (Map.Entry<String, Object> entry : bridges.entrySet())
    {
      if (entry != null)
        luaView.register(entry.getKey(), entry.getValue());
    }
    if ((luaView != null) && (!StringUtils.isEmpty(script)))
    {
      // The script text becomes bytes in the platform default charset.
      InputStream stream = new ByteArrayInputStream(script.getBytes());
      LuaViewCore luaViewCore = luaView.getLuaViewCore();
      if (luaViewCore != null)
      {
        Globals globals = luaViewCore.getGlobals();
        String url;
        // The bundle URL names the chunk; without a bundle an empty name is used.
        if (bundle != null)
          url = bundle.getUrl();
        else
          url = "";
        try
        {
          // Mode "bt" lets Luaj accept either a binary or a text chunk.
          Prototype prototype = globals.loadPrototype(stream, url, "bt");
          if (prototype != null)
            return globals.loader.load(prototype, url, globals);
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        catch (LuaError e)
        {
          e.printStackTrace();
        }
      }
      try
      {
        stream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Switches the new view to standard Lua syntax before handing it to the callback; a null view is
   * still passed on.
   */
  public static void createLuaView(Context context, final LuaViewCallback callback)
  {
    LuaView.createAsync(context, new LuaView.CreatedCallback()
    {
      public void onCreated(LuaView view)
      {
        if (view != null)
          view.setUseStandardSyntax(true);
        if (callback != null)
          callback.onCreated(view);
      }
    });
  }

  /**
   * Registers bridges and names the chunk the same way as compileScript, but returns nothing;
   * running the script is left to luaView.loadPrototype, which reports through the callback.
   */
  public static void execute(LuaView luaView, InteractBundle bundle, String script, Map<String, Object> bridges)
  {
    if (luaView == null)
      return;
    luaView.register("jsonBridge", new GalaJsonBridge(bundle));
    for (Map.Entry<String, Object> entry : bridges.entrySet())
    {
      if (entry != null)
        luaView.register(entry.getKey(), entry.getValue());
    }
    if ((luaView != null) && (!StringUtils.isEmpty(script)))
    {
      // Declared final so the anonymous callback can close it once the script has run.
      final InputStream stream = new ByteArrayInputStream(script.getBytes());
      String url;
      if (bundle != null)
        url = bundle.getUrl();
      else
        url = "";
      luaView.loadPrototype(stream, url, new LuaScriptLoader.ScriptExecuteCallback()
      {
        public void onScriptExecuted(String uri, boolean executedSuccess)
        {
          // The script has run, so the source stream is no longer needed
          try
          {
            stream.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }

        public boolean onScriptCompiled(LuaValue value, LuaValue context, LuaValue view)
        {
          return false;
        }

        public boolean onScriptPrepared(ScriptBundle scriptBundle)
        {
          return false;
        }
      });
    }
  }

  /**
   * Runs a function returned by compileScript, passing the Context and the LuaViewCore as Lua
   * values plus null; luaView must be non-null and have a core.
   */
  public static void executeScript(Context context, LuaView luaView, LuaValue script)
  {
    LuaValue contextValue = CoerceJavaToLua.coerce(context);
    LuaViewCore luaViewCore = luaView.getLuaViewCore();
    luaViewCore.executeScript(script, contextValue, CoerceJavaToLua.coerce(luaViewCore), null);
  }

  /**
   * Sets the global LuaView options and pre-creates globals only on the first call; later calls
   * just log.
   */
  public static void init()
  {
    Log.d("LuaFacade@", "init()");
    if (!isConfig)
    {
      LuaViewConfig.setLibsLazyLoad(true);
      LuaViewConfig.setUseNoReflection(true);
      LuaViewConfig.setDebug(isDebug);
      LuaViewConfig.setOpenDebugger(false);
      LuaViewConfig.setAutoSetupClickEffects(true);
      LuaViewManager.preCreateGlobals();
      isConfig = true;
    }
  }

  /**
   * Uses a new GalaScriptLoader on each call; the result reaches the caller through the callback.
   */
  public static void loadBundle(Context context, String url, GalaScriptLoader.ScriptLoaderCallback callback)
  {
    Log.d("LuaFacade@", "loadBundle, url=" + url);
    new GalaScriptLoader(context).load(url, callback);
  }

  /**
   * Returns null when the bundle is null, the text is not JSON, there is no btns array, or no
   * button has isDefaultSelect "1"; otherwise returns a list that is empty when no action is a
   * switch. Example: for btns [{isDefaultSelect:"0"},{isDefaultSelect:"1",actionList:[switch,
   * other]}] the second button is chosen and yields one default action.
   */
  public static List<InteractAction> preParseNextPlayInfo(String fileName, InteractBundle bundle)
  {
    if (bundle == null)
      return null;
    String jsonContent = bundle.findScript(fileName);
    LogUtils.d("LuaFacade@", "preParseScript jsonContent=" + jsonContent);
    if (!JsonUtil.isJson(jsonContent))
      return null;
    JSONArray buttons = JSONObject.parseObject(jsonContent).getJSONArray("btns");
    if (buttons == null)
      return null;
    ArrayList actions = new ArrayList();
    // Only the actions of the default-selected button are pre-parsed
    JSONArray actionList = null;
    // The loop stops at the first match, so later default buttons are ignored.
    for (int i = 0; i < buttons.size(); i++)
    {
      if ("1".equals(buttons.getJSONObject(i).getString("isDefaultSelect")))
      {
        actionList = buttons.getJSONObject(i).getJSONArray("actionList");
        break;
      }
    }
    if (actionList == null)
      return null;
    for (int j = 0; j < actionList.size(); j++)
    {
      try
      {
        // Each fastjson entry is reserialized into an org.json object, because optJSONObject below
        // must supply InteractActionParser with org.json input.
        org.json.JSONObject actionJson = new org.json.JSONObject(actionList.getJSONObject(j).toJSONString());
        if (actionJson != null)
        {
          InteractAction action = InteractActionParser.parse(actionJson.getString("actionName"), actionJson.optJSONObject("actionPara"));
          // Only switch-video actions are kept; other kinds are parsed and then dropped.
          if ((action instanceof InteractActionSwitchVideo))
          {
            InteractActionDefault defaultAction = new InteractActionDefault();
            // The new default action gets insert time "-1" plus the switch's next block id and
            // next play time.
            defaultAction.setInsertToTime("-1");
            defaultAction.setNextPlayBlockid(((InteractActionSwitchVideo)action).getNextPlayBlockid());
            defaultAction.setNextPlayTime(((InteractActionSwitchVideo)action).getNextPlayTime());
            actions.add(defaultAction);
            Log.d("LuaFacade@", "doActionList()" + defaultAction);
          }
        }
      }
      catch (JSONException e)
      {
        // An entry without actionName makes getString throw, so that entry is skipped and the rest
        // still run.
        e.printStackTrace();
      }
    }
    return actions;
  }

  /**
   * Receives the view made by createLuaView, which may be null.
   */
  public static abstract interface LuaViewCallback
  {
    public abstract void onCreated(LuaView luaView);
  }

  public static abstract interface PreloadCallback
  {
    public abstract void onLoaded(String content);
  }
}
