/*
 * Model for a default action with an insert point, the next block id and that block's start time,
 * all kept as strings. parse fills the fields from a JSON object, the setters can change them
 * afterwards, and toString prints all three for logging.
 */
package com.norlelor.video.player.interact.model.bean;

import com.norlelor.sdk.player.interact.InteractAction;

import org.json.JSONObject;

public class InteractActionDefault extends InteractAction {
	/**
	 * 插入点，默认为 -1
	 */
	private String mInsertToTime;

	/**
	 * 下一个播放的Blockid
	 */
	private String mNextPlayBlockid;

	/**
	 * 下一个播放的起始点
	 */
	private String mNextPlayTime;

	public InteractActionDefault() {
	}

	public String getInsertToTime() {
		return mInsertToTime;
	}

	public void setInsertToTime(String mInsertToTime) {
		this.mInsertToTime = mInsertToTime;
	}

	public String getNextPlayBlockid() {
		return mNextPlayBlockid;
	}

	public void setNextPlayBlockid(String mNextPlayBlockid) {
		this.mNextPlayBlockid = mNextPlayBlockid;
	}

	public String getNextPlayTime() {
		return mNextPlayTime;
	}

	public void setNextPlayTime(String mNextPlayTime) {
		this.mNextPlayTime = mNextPlayTime;
	}

	/**
	 * A null object leaves all three fields null; a missing insertToTime becomes "-1", while a
	 * missing nextPlayBlockid or nextPlayTime becomes the empty string, so an absent key and an
	 * unparsed action can be told apart.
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
		return "DEFAULT";
	}

	@Override
	public String toString() {
		return "InteractActionDefault{" +
				"mInsertToTime='" + mInsertToTime + '\'' +
				", mNextPlayBlockid='" + mNextPlayBlockid + '\'' +
				", mNextPlayTime='" + mNextPlayTime + '\'' +
				'}';
	}
}
