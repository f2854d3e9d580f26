package com.norlelor.sdk.player.interact;

import java.util.Map;

public interface OnIteractUIEventListener {
    /**
     * @param event:
     *            INTERACT_UI_EVENT_*
     * @param params:
     *            INTERACT_UI_PARAMS_*
     */
    void onInteractUIEvent(String event, Map<String, String> params);
}
