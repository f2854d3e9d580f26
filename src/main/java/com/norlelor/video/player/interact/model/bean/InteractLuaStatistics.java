/*
 * Holds rseat and block strings, set one by one through the setters or read together from a JSON
 * object by parse.
 */
package com.norlelor.video.player.interact.model.bean;

import org.json.JSONObject;

public class InteractLuaStatistics {
    private String mRseat;
    private String mBlock;

    public InteractLuaStatistics(){}

    public String getRseat() {
        return mRseat;
    }

    public void setRseat(String rseat) {
        this.mRseat = rseat;
    }

    public String getBlock() {
        return mBlock;
    }

    public void setBlock(String block) {
        this.mBlock = block;
    }

    /**
     * Missing keys become empty strings; the object must be non-null, because optString is called
     * on it directly.
     */
    public void parse(JSONObject jsonObject){
		mRseat = jsonObject.optString("rseat", "");
		mBlock = jsonObject.optString("block", "");
	}
}
