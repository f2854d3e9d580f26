package com.tv.wellavex.bean;

/**
 * One hot search of the search centre (the page data's hotsou list): the title that its button
 * shows and searches for.
 */
public class AllSearchDataBean implements BaseBean {
	private static final long serialVersionUID = 1L;

	private String title;

	public String getTitle() {
		return title;
	}
}
