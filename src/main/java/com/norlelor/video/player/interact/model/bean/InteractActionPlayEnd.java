/*
 * Play-end action whose only behavior is reporting the name "PLAYEND".
 */
package com.norlelor.video.player.interact.model.bean;

import com.norlelor.sdk.player.interact.InteractAction;

/**行者的播放结束动作*/
public class InteractActionPlayEnd extends InteractAction {

    @Override
    public String getActionName() {
        return "PLAYEND";
    }
}
