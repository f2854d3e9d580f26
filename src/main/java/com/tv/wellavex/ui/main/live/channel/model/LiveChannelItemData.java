/*
 * Describes one live-channel tile: a picture, a title, a RouterInfo in jumpConfig and stream
 * details in args.
 */
package com.tv.wellavex.ui.main.live.channel.model;

import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.bean.BaseBean;

public class LiveChannelItemData implements BaseBean{
	public RouterInfo jumpConfig;
	public String pic;
	public String title;
	/**
	 * This resolves to the LiveExtraData in this same package, not the one under
	 * ui.live.channel.model.
	 */
	public LiveExtraData args;
	public RouterInfo getJumpConfig() {
		return jumpConfig;
	}
	public String getPic() {
		return pic;
	}
	public String getTitle() {
		return title;
	}
	public LiveExtraData getArgs() {
		return args;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setArgs(LiveExtraData args) {
		this.args = args;
	}
}
