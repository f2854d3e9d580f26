/*
 * Declares the player controls, the poster lookup and the event hooks that Lua code calls.
 * PlayerBridge implements it by forwarding these calls to an InteractPlayer.
 */
package com.norlelor.video.player.interact.lua;

import org.luaj.vm2.LuaTable;

public abstract interface IPlayerBridge
{
  public abstract String getPoster();

  public abstract void onInteractUIEvent(String type, LuaTable params);

  public abstract void pause();

  public abstract void seek();

  public abstract void sendEvent(LuaTable event);

  public abstract void start();

  public abstract void stop();
}
