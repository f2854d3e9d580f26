/*
 * Carries the server's current time and a 1/0 flag saying whether recommended items exist. The
 * accessors only read and write those fields.
 */
package com.tv.wellavex.bean;

public class CurrentTimeData implements BaseBean{
	
	public long nowtime;//服务器当前时间
	public int recommend_onoff;//1有推荐项，0没有
	
	public long getNowtime() {
		return nowtime;
	}
	public int getRecommend_onoff() {
		return recommend_onoff;
	}
	public void setNowtime(long nowtime) {
		this.nowtime = nowtime;
	}
	public void setRecommend_onoff(int recommend_onoff) {
		this.recommend_onoff = recommend_onoff;
	}
	
}
