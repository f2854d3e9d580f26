/*
 * Holds the ordered conditions of a conditional switch action, built by parse with one
 * InteractCondition per element of a JSON array.
 */
package com.norlelor.video.player.interact.model.bean;

import com.norlelor.sdk.player.interact.InteractAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractActionConditionSwitch extends InteractAction {

	private List<InteractCondition> mInteractConditions = new ArrayList<InteractCondition>();

	public List<InteractCondition> getInteractConditions() {
		return mInteractConditions;
	}

	/**
	 * Appends rather than replaces, so a second call doubles the list; a null array adds nothing,
	 * and a non-object element still adds a condition whose fields stay null, since optJSONObject
	 * yields null for it.
	 */
	public void parse(JSONArray jsonArray) {
		JSONObject jsonObject;
		if(jsonArray != null && jsonArray != null){
			for (int i = 0; i < jsonArray.length(); i ++) {
				jsonObject = jsonArray.optJSONObject(i);
				InteractCondition conditionData = new InteractCondition();
				conditionData.parse(jsonObject);
				mInteractConditions.add(conditionData);
			}
		}
	}

	@Override
	public String getActionName() {
		return "CONDITIONSWITCH";
	}
}
