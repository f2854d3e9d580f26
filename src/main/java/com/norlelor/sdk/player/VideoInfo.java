/*
 * A plain mutable holder for one video's tvid, VIP flag, definition value and start time, with a
 * getter and a setter for each field and no validation.
 */
package com.norlelor.sdk.player;

public class VideoInfo {
	private String tvid;
	private boolean isVip;
	private int definition;
	private long startTime;
	

	public String getTvid() {
		return tvid;
	}

	public void setTvid(String tvid) {
		this.tvid = tvid;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public int getDefinition() {
		return definition;
	}

	public void setDefinition(int definition) {
		this.definition = definition;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
}
