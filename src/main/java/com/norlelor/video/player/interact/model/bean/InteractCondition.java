/*
 * One branch of a conditional switch: an expression type, expression and parameter, plus the
 * block, start time and insert point to use when the expression holds.
 * InteractActionConditionSwitch builds one per array element and calls parse on it.
 */
package com.norlelor.video.player.interact.model.bean;

import org.json.JSONObject;

public class InteractCondition {
	/**判断条件的类型*/
	private String mExpressType;

	/**判断条件的表达式*/
	private String mExpress;

	/**判断条件的参数*/
	private String mExpressPara;


	/**如果判断表达式为真时，播放起始时间*/
	private String mNextPlayTime;

	/**如果判断为真时，跳转到的藤节点*/
	private String mNextPlayBlockId;

    /**如果判断为真时，插入点*/
	private String mInsertToTime;

	public InteractCondition() {}

	public String getExpressType() {
		return mExpressType;
	}

	public String getExpress() {
		return mExpress;
	}

	public String getExpressPara() {
		return mExpressPara;
	}

	public String getNextPlayTime() {
		return mNextPlayTime;
	}

	public String getNextPlayBlockId() {
		return mNextPlayBlockId;
	}

	public String getInsertToTime() {
		return mInsertToTime;
	}

	/**
	 * A null object leaves every field null. Missing expression keys and next-play keys become
	 * empty strings and a missing insertToTime becomes "-1"; the block id is read from
	 * "nextPlayBlockid" with a lowercase id.
	 */
	public void parse(JSONObject jsonObject) {
		if(jsonObject != null){
			mExpressType = jsonObject.optString("expressType", "");
			mExpress = jsonObject.optString("express", "");
			mExpressPara = jsonObject.optString("expressPara", "");
			mNextPlayTime = jsonObject.optString("nextPlayTime");
			mNextPlayBlockId = jsonObject.optString("nextPlayBlockid");
			mInsertToTime = jsonObject.optString("insertToTime", "-1");
		}
	}
}
