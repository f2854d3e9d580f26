/*
 * Data for a switch-video action, created by InteractActionParser for the name "SWITCHVIDEO":
 * parse reads the insert point, the next block id and the next start time from JSON, and the
 * getters expose them read-only.
 */
package com.norlelor.video.player.interact.model.bean;

import com.norlelor.sdk.player.interact.InteractAction;

import org.json.JSONObject;

public class InteractActionSwitchVideo extends InteractAction {

	/**插入点，默认为 -1*/
	private String mInsertToTime;

	/**下一个播放的Blockid*/
	private String mNextPlayBlockid;

	/**下一个播放的起始点*/
	private String mNextPlayTime;

	public InteractActionSwitchVideo() {
	}

	public String getInsertToTime() {
		return mInsertToTime;
	}

	public String getNextPlayBlockid() {
		return mNextPlayBlockid;
	}

	public String getNextPlayTime() {
		return mNextPlayTime;
	}

	/**
	 * A null object keeps every field null. A missing insertToTime becomes "-1" and the other two
	 * become empty strings, so "" means the key was absent while null means nothing was parsed.
	 */
	public void parse(JSONObject jsonObject) {
		if(jsonObject != null){
			mInsertToTime = jsonObject.optString("insertToTime", "-1");
			mNextPlayBlockid = jsonObject.optString("nextPlayBlockid");
			mNextPlayTime = jsonObject.optString("nextPlayTime");
		}
	}

	@Override
	public String getActionName() {
		return "SWITCHVIDEO";
	}

	@Override
	public String toString() {
		return "InteractActionSwitchVideo{" +
				"mInsertToTime='" + mInsertToTime + '\'' +
				", mNextPlayBlockid='" + mNextPlayBlockid + '\'' +
				", mNextPlayTime='" + mNextPlayTime + '\'' +
				'}';
	}
}
