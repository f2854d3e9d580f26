/*
 * Carries the two lists of a search page: entries in hotsou and live entries in hotlive.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class AllSearchPageData implements BaseBean {
	private static final long serialVersionUID = 1L;

	private List<AllSearchDataBean> hotsou;

	private List<AllSearchLiveDataBean> hotlive;

	/**
	 * This accessor pair reads and writes the hotsou field despite its different name.
	 */
	public List<AllSearchDataBean> getListAllSearchData() {
		return hotsou;
	}

	public void setListAllSearchData(List<AllSearchDataBean> hotsou) {
		this.hotsou = hotsou;
	}

	public List<AllSearchLiveDataBean> getHotlive() {
		return hotlive;
	}

	public void setHotlive(List<AllSearchLiveDataBean> hotlive) {
		this.hotlive = hotlive;
	}

}
