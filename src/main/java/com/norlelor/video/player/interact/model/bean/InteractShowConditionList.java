package com.norlelor.video.player.interact.model.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The conditions under which a block or button is shown ("showConditionList" of the script JSON).
 */
public class InteractShowConditionList extends ArrayList<InteractCondition> {

    /** Adds one condition per JSON object of the array; null adds nothing. */
    public void parse(JSONArray array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                InteractCondition condition = new InteractCondition();
                condition.parse(json);
                add(condition);
            }
        }
    }
}
