/*
 * Contract for routing key events to a Lua-driven view apart from the player's own key handling,
 * with listener delivery, single-key dispatch and release.
 */
package com.norlelor.sdk.player.interact;

import java.util.List;

public interface ILuaViewEventController {
    final class LuaViewKeyEvent {
        public final static int EVENT_ENTER = 4;
    }

    //区别于现在Player自身的Key事件，新增一套接口处理；
    public interface LuaViewEventListener {
        void OnKeyEvent(List<Integer> keyEvents);
    }


    void setLuaViewEventListener(LuaViewEventListener listener);

    boolean dispatchLuaEvent(int keyEvent);

    void release();
}
