/*
 * Button info for an interaction block, adding its action list and the owning block's id to the
 * SDK button fields.
 */
package com.norlelor.video.player.interact.script.data;

import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.sdk.player.interact.InteractButtonInfo;

import java.util.List;

public interface IISEButtonInfo extends InteractButtonInfo {

    List<InteractAction> getInteractActions();
    
    String getInteractBlockId();

}
