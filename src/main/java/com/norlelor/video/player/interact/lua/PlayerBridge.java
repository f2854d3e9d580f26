/*
 * Connects Lua interaction scripts to an InteractPlayer: player controls, UI events, key events,
 * action lists and pingback maps. The constructor records the interact type each time interactive
 * media starts; that type drives the rate handling on block show and hide and fills hd_type in
 * pingbacks. UI events from Lua go to the player first, then button clicks and countdowns turn
 * their Lua action lists into InteractActions for the video engine. savePlayTvId and savePosterUrl
 * fill two maps that getPoster chains from block id to tvid to poster URL. release drops the
 * player and the listener.
 */
package com.norlelor.video.player.interact.lua;

import android.text.TextUtils;
import android.util.Log;

import com.norlelor.sdk.player.Build;
import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.Parameter;
import com.norlelor.sdk.player.PlayerSdk;
import com.norlelor.sdk.player.interact.ILuaViewEventController;
import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.sdk.player.interact.InteractBlockInfo;
import com.norlelor.sdk.player.interact.InteractButtonInfo;
import com.norlelor.sdk.player.interact.InteractPlayer;
import com.norlelor.sdk.player.interact.OnInteractMediaPlayListener;
import com.norlelor.sdk.utils.StringUtils;
import com.norlelor.video.player.interact.model.IInteractMedia;
import com.norlelor.video.player.interact.model.bean.InteractActionParser;
import com.norlelor.video.player.interact.script.data.ISEPreloadInfo;
import com.taobao.luaview.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.luaj.vm2.LuaTable;

public class PlayerBridge
  implements ILuaViewEventController, IPlayerBridge
{
  private static final String actionName = "actionName";
  private static final String actionPara = "actionPara";
  private static String ALUMID = "albumid";
  private static String ISVIP = "isvip";
  private static String START_POSITION = "start_position";
  private static String TAG = "PlayerBridge@";
  private static String TVID = "tvid";
  /**
   * Value 1 is the interact type that onInteractUIEvent checks before changing the rate.
   */
  private final int INTERACT_TYPE_EPISPODE = 1;
  private final int INTERACT_TYPE_VARIETY = 0;
  /**
   * Stays -1 until the first interactive media start reports a type.
   */
  private int mInteractType = -1;
  private LuaViewEventListener mLuaViewEventListener;
  /**
   * Set by setNextPlayBlockId and read by getPoster.
   */
  private String mNextShowBlockId;
  /**
   * Holds the rate saved on block show, or -1 when no rate is saved.
   */
  private int mPlayRate = -1;
  private InteractPlayer mPlayer;
  /**
   * Maps a tvid to a poster URL; only savePosterUrl fills it.
   */
  private Map<String, String> mPostersMap = new HashMap();
  /**
   * Maps a block id to the preload file name, which getPoster then uses as the key into
   * mPostersMap.
   */
  private Map<String, String> mTvIdsMap = new HashMap();

  public PlayerBridge(InteractPlayer player)
  {
    Log.d(TAG, "PlayerBridge()");
    this.mPlayer = player;
    // Only the start callback does work: it stores the type used by block show/hide and by
    // pingbacks.
    this.mPlayer.getInteractVideoEngine().addOnInteractMediaPlayListener(new OnInteractMediaPlayListener()
    {
      public void onInteractMediaStart(IMedia media, int interactType)
      {
        PlayerBridge.this.mInteractType = interactType;
      }

      public void onInteractMediaEnd(IMedia media, int interactType)
      {
      }
    });
  }

  /**
   * Builds the map from the current block and the data source and sends it with code 3001, grouped
   * under m_pingback_map. The block value is "hdblock_" plus the block description.
   */
  private void sendClickPingback(String rseat)
  {
    Log.d(TAG, "sendClickPingback()");
    String interactType = "" + this.mInteractType;
    InteractBlockInfo blockInfo = this.mPlayer.getInteractBlock();
    int channelId = this.mPlayer.getDataSource().getChannelId();
    String albumId = this.mPlayer.getDataSource().getAlbumId();
    String block = "hdblock_" + blockInfo.getDes();
    String blockId = blockInfo.getBlockId();
    // "1" when any button of the block is marked as vip
    String isVip = "0";
    for (int j = 0; j < blockInfo.getButtonList().size(); j++)
    {
      if (TextUtils.equals(blockInfo.getButtonList().get(j).getMarkType(), "vip"))
      {
        isVip = "1";
        break;
      }
    }
    HashMap pingbackMap = new HashMap();
    Parameter parameter = Parameter.createInstance();
    // A Lua nil turned into text reads "nil", so it counts as an empty seat and nothing is sent.
    if ((!StringUtils.isEmpty(rseat)) && (!rseat.equals("nil")))
    {
      Log.d(TAG, "sendPingback() 点击 block = " + block + ", rseat = " + rseat + " hd_id = " + blockId + ", hd_type = " + 1 + " , mChannelID = " + channelId + ", mQPid = " + albumId + " ,isvip = " + isVip);
      pingbackMap.put("rpage", "player");
      pingbackMap.put("block", block);
      pingbackMap.put("rseat", rseat);
      // Click maps carry empty c1 and r values and put the channel and album under the now_ keys.
      pingbackMap.put("c1", "");
      pingbackMap.put("r", "");
      pingbackMap.put("now_c1", String.valueOf(channelId));
      pingbackMap.put("now_qpid", albumId);
      pingbackMap.put("hd_id", blockId);
      pingbackMap.put("hd_type", interactType);
      pingbackMap.put("is_vip", isVip);
      parameter.setGroupParams("m_pingback_map", pingbackMap);
      PlayerSdk.getInstance().invokeParams(3001, parameter);
    }
  }

  /**
   * Uses the same block and vip data as the click pingback but is sent every time, with code 3002
   * and the channel and album under c1 and qpid.
   */
  private void sendShowPingback()
  {
    Log.d(TAG, "sendShowPingback()");
    String interactType = "" + this.mInteractType;
    InteractBlockInfo blockInfo = this.mPlayer.getInteractBlock();
    int channelId = this.mPlayer.getDataSource().getChannelId();
    String albumId = this.mPlayer.getDataSource().getAlbumId();
    String block = "hdblock_" + blockInfo.getDes();
    String blockId = blockInfo.getBlockId();
    // "1" when any button of the block is marked as vip
    String isVip = "0";
    for (int j = 0; j < blockInfo.getButtonList().size(); j++)
    {
      if (TextUtils.equals(blockInfo.getButtonList().get(j).getMarkType(), "vip"))
      {
        isVip = "1";
        break;
      }
    }
    HashMap pingbackMap = new HashMap();
    Parameter parameter = Parameter.createInstance();
    Log.d(TAG, "sendPingback() 展示 block = " + block + " hd_id = " + blockId + ", hd_type = " + 1 + " , mChannelID = " + channelId + ", mQPid = " + albumId + " ,isvip = " + isVip);
    pingbackMap.put("rpage", "player");
    pingbackMap.put("block", block);
    pingbackMap.put("c1", String.valueOf(channelId));
    pingbackMap.put("qpid", albumId);
    pingbackMap.put("hd_id", blockId);
    pingbackMap.put("hd_type", interactType);
    pingbackMap.put("is_vip", isVip);
    parameter.setGroupParams("m_pingback_map", pingbackMap);
    PlayerSdk.getInstance().invokeParams(3002, parameter);
  }

  /**
   * Does two lookups, next block id to tvid and then tvid to poster. Returns "" when no next block
   * is set, and may return null when either map lacks the key.
   */
  public String getPoster()
  {
    String poster = "";
    if (!TextUtils.isEmpty(this.mNextShowBlockId))
    {
      String tvId = this.mTvIdsMap.get(this.mNextShowBlockId);
      poster = this.mPostersMap.get(tvId);
    }
    Log.d(TAG, "getPoster poster =  " + poster + " mNextShowBlockId = " + this.mNextShowBlockId);
    return poster;
  }

  /**
   * First copies the button name, is_vip and the auto-click flag from the Lua params into a plain
   * map and forwards the event to the player. Then it acts on the type: rate save and restore for
   * type-1 blocks, pause and start for the guide, and action lists for clicks and countdowns.
   * Nothing happens when type is empty or the player has been released.
   */
  public void onInteractUIEvent(String type, LuaTable params)
  {
    Log.d(TAG, "onInteractUIEvent type = " + type + " luatable = " + params);
    if ((!TextUtils.isEmpty(type)) && (this.mPlayer != null))
    {
      HashMap eventParams = new HashMap();
      // A missing Lua field turns into the text "nil", so that text is checked as well as null.
      if ((params != null) && (params.get("interact_ui_params_button") != null) && (!TextUtils.equals(params.get("interact_ui_params_button").toString(), "nil")))
      {
        eventParams.put("interact_ui_params_button_name", params.get("interact_ui_params_button").get("des").toString());
        String markType = params.get("interact_ui_params_button").get("markType").toString();
        if (TextUtils.equals(markType, "vip"))
          eventParams.put("is_vip", "1");
        else
          eventParams.put("is_vip", "0");
      }
      if ((params != null) && (params.get("interact_ui_params_auto_click") != null))
        eventParams.put("interact_ui_params_auto_click", params.get("interact_ui_params_auto_click").toString());
      this.mPlayer.onInteractUIEvent(type, eventParams);
      if (TextUtils.equals(type, "interact_ui_event_block_show"))
      {
        // Episode blocks play at normal speed while shown
        if (this.mInteractType == 1)
        {
          // Only the first show saves the rate, so repeated shows keep the original value; for
          // example 150 is saved, 100 is set, and 150 comes back on hide.
          if (this.mPlayRate == -1)
            this.mPlayRate = this.mPlayer.getRate();
          this.mPlayer.setRate(100);
        }
      }
      else if (TextUtils.equals(type, "interact_ui_event_block_hide"))
      {
        if ((this.mInteractType == 1) && (this.mPlayRate != -1))
        {
          // Resetting to -1 lets the next show save the rate again.
          this.mPlayer.setRate(this.mPlayRate);
          this.mPlayRate = -1;
        }
      }
      else if (TextUtils.equals(type, "interact_ui_event_guide_show"))
        this.mPlayer.pause();
      else if (TextUtils.equals(type, "interact_ui_event_guide_hide"))
        this.mPlayer.start();
      else if (TextUtils.equals(type, "interact_ui_event_button_click"))
        doActionList((LuaTable)params.get("interact_ui_params_button").get("actionList"));
      else if (TextUtils.equals(type, "interact_ui_event_count_down"))
        doActionList((LuaTable)params.get("interact_ui_params_count_down").get("actionList"));
    }
  }

  public void pause()
  {
    Log.d(TAG, "pause()");
    if (this.mPlayer != null)
      this.mPlayer.pause();
  }

  /**
   * With the player cleared, start, pause, seek, stop and onInteractUIEvent do nothing.
   */
  public void release()
  {
    Log.d(TAG, "release()");
    this.mLuaViewEventListener = null;
    this.mPlayer = null;
  }

  /**
   * Handles only event 4, and only while a listener is set: it skips the inserted media and
   * notifies the listener with a null list. The result reports whether the event was handled.
   */
  public boolean dispatchLuaEvent(int event)
  {
    boolean handled = false;
    Log.d(TAG, "dispatchAdEvent event = " + event);
    if ((event == 4) && (this.mLuaViewEventListener != null))
    {
      this.mPlayer.getInteractVideoEngine().skipInsertMedia();
      this.mLuaViewEventListener.OnKeyEvent(null);
      handled = true;
    }
    return handled;
  }

  /**
   * Records a block's file name only when the build type is 0 and only for the first save of each
   * block id; later saves for that block are ignored.
   */
  public void savePlayTvId(ISEPreloadInfo preloadInfo)
  {
    if ((Build.getBuildType() == 0) && (!this.mTvIdsMap.containsKey(preloadInfo.getBlockId())))
    {
      this.mTvIdsMap.put(preloadInfo.getBlockId(), preloadInfo.getFileName());
      Log.d(TAG, "savePlayTvId block =  " + preloadInfo.getBlockId() + " tvid = " + preloadInfo.getFileName());
    }
  }

  /**
   * Keeps the first poster saved for each tvid, under the same build-type check; media must be an
   * IInteractMedia for the cast.
   */
  public void savePosterUrl(IMedia media)
  {
    if ((Build.getBuildType() == 0) && (!this.mPostersMap.containsKey(media.getTvId())))
    {
      this.mPostersMap.put(media.getTvId(), ((IInteractMedia)media).getPosterUrl());
      Log.d(TAG, "savePosterUrl mPoster =  " + ((IInteractMedia)media).getPosterUrl() + " tvid = " + media.getTvId());
    }
  }

  /**
   * The event field must hold decimal integer text, or Integer.valueOf throws. An empty or "nil"
   * event, or a missing listener, sends nothing; otherwise the listener gets a one-element list.
   */
  public void sendEvent(LuaTable eventTable)
  {
    String event = eventTable.get("event").toString();
    Log.d(TAG, "sendEvent event =" + event);
    if ((!StringUtils.isEmpty(event)) && (!event.equals("nil")) && (this.mLuaViewEventListener != null))
    {
      Log.d(TAG, "sendPingback OnKeyEvent =" + event);
      ArrayList keyEvents = new ArrayList();
      keyEvents.add(Integer.valueOf(event));
      this.mLuaViewEventListener.OnKeyEvent(keyEvents);
    }
  }

  public void seek()
  {
    Log.d(TAG, "seek()");
    if (this.mPlayer != null)
    {
      // Moves a fixed 5000 past the current position, with no bound against the media length here.
      long position = this.mPlayer.getCurrentPosition() + 5000L;
      this.mPlayer.seekTo(position);
    }
  }

  public void setLuaViewEventListener(ILuaViewEventController.LuaViewEventListener listener)
  {
    Log.d(TAG, "setLuaViewEventListener");
    this.mLuaViewEventListener = listener;
  }

  /**
   * Picks the block whose poster getPoster returns.
   */
  public void setNextPlayBlockId(String nextShowBlockId)
  {
    this.mNextShowBlockId = nextShowBlockId;
  }

  public void start()
  {
    Log.d(TAG, "start()");
    if (this.mPlayer != null)
      this.mPlayer.start();
  }

  public void stop()
  {
    Log.d(TAG, "stop()");
    if (this.mPlayer != null)
      this.mPlayer.stop();
  }

  /**
   * Converts the Lua table to JSON and parses each entry into an InteractAction, keeping their
   * order. An entry whose parsing throws is skipped, and a null array does nothing.
   */
  public void doActionList(LuaTable actionTable)
  {
    JSONArray actionArray = JsonUtil.toJSONArray(actionTable);
    ArrayList actions = new ArrayList();
    Log.d(TAG, "doActionList()" + actionArray);
    if (actionArray != null)
    {
      for (int i = 0; i < actionArray.length(); i++)
      {
        try
        {
          JSONObject actionJson = actionArray.getJSONObject(i);
          if (actionJson != null)
          {
            InteractAction action = InteractActionParser.parse(actionJson.getString("actionName"), actionJson.optJSONObject("actionPara"));
            actions.add(action);
            Log.d(TAG, "doActionList()" + action);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      // The engine gets the list even when it is empty, as long as the player and the engine
      // exist.
      if ((this.mPlayer != null) && (this.mPlayer.getInteractVideoEngine() != null))
        this.mPlayer.getInteractVideoEngine().doActionList(actions);
    }
  }
}
