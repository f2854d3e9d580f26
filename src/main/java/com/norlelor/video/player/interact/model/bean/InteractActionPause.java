/*
 * Pause action that only reports its name and uses that name as its string form.
 */
package com.norlelor.video.player.interact.model.bean;

import com.norlelor.sdk.player.interact.InteractAction;

/**行者的暂停动作*/
public class InteractActionPause extends InteractAction {

    @Override
    public String getActionName() {
        return "PAUSE";
    }

	@Override
	public String toString() {
		return getActionName();
	}
}
