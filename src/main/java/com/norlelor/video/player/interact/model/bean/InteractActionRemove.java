/*
 * Remove action whose only behavior is reporting the name "REMOVE".
 */
package com.norlelor.video.player.interact.model.bean;

import com.norlelor.sdk.player.interact.InteractAction;

/**行者的移除动作*/
public class InteractActionRemove extends InteractAction {

    @Override
    public String getActionName() {
        return "REMOVE";
    }
}
