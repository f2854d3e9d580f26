/*
 * Maps an action name to a new InteractAction subclass, letting the two switch types read their
 * own JSON while play, pause, remove and play-end carry no data.
 */
package com.norlelor.video.player.interact.model.bean;

import com.norlelor.sdk.player.interact.InteractAction;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractActionParser {
	/**
	 * 根据动作名解析行者的JSON对象，未知动作返回null
	 * */
	public static InteractAction parse(String action, JSONObject jsonObject){
		// Names compare case-sensitively, so "pause" or any unknown name falls through every
		// branch and null is returned, which callers must check for.
		InteractAction interactAction = null;
		if ("SWITCHVIDEO".equals(action)) {
			interactAction = new InteractActionSwitchVideo();
			((InteractActionSwitchVideo)interactAction).parse(jsonObject);
		} else if ("CONDITIONSWITCH".equals(action)) {
			// The conditions sit under "switchConditionList"; when that key is absent the array is
			// null and the action ends up with an empty condition list.
			JSONArray jsonArray = jsonObject.optJSONArray("switchConditionList");
			interactAction = new InteractActionConditionSwitch();
			((InteractActionConditionSwitch)interactAction).parse(jsonArray);
		} else if("PLAY".equals(action)){
			interactAction = new InteractActionPlay();
		} else if("PAUSE".equals(action)){
			interactAction = new InteractActionPause();
		} else if("REMOVE".equals(action)){
			interactAction = new InteractActionRemove();
		} else if("PLAYEND".equals(action)){
			interactAction = new InteractActionPlayEnd();
		}
		return interactAction;
	}
}
