/*
 * Media player contract for interactive video: a host view group for interaction UI, accessors for
 * the engine, Lua event controller, overlay and current block, and a UI-event entry point.
 */
package com.norlelor.sdk.player.interact;

import android.view.ViewGroup;

import com.norlelor.sdk.player.IMediaPlayer;
import com.norlelor.sdk.player.IVideoOverlay;

import java.util.Map;

public interface InteractPlayer extends IMediaPlayer {

    /**
     * anchorView is needed for adding interact ui, overlay, etc.
     *
     * @param anchorView
     */
    void setAnchorView(ViewGroup anchorView);

    InteractVideoEngine getInteractVideoEngine();

    ILuaViewEventController getLuaViewEventController();

    IVideoOverlay getOverlay();

    void onInteractUIEvent(String event, Map<String, String> params);

    InteractBlockInfo getInteractBlock();

}
