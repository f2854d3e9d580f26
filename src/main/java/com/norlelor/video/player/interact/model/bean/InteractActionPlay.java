/*
 * Play action whose only behavior is reporting the name "PLAY".
 */
package com.norlelor.video.player.interact.model.bean;

import com.norlelor.sdk.player.interact.InteractAction;

/**行者的播放动作*/
public class InteractActionPlay extends InteractAction {

    @Override
    public String getActionName() {
        return "PLAY";
    }
}
