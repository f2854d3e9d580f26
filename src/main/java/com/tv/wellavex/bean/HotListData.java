/*
 * Data holder with two lists: hottop, of SearchDataBean items, and hotlive, whose entries pair a
 * title with a numeric topId.
 */
package com.tv.wellavex.bean;

import com.dalsaria.www.httpapi.bean.BaseBean;

import java.util.List;

public class HotListData implements BaseBean
{
	private static final long serialVersionUID = 1L;
	private List<SearchDataBean> hottop;

	public List<SearchDataBean> getHottop()
	{
		return hottop;
	}

	public void setHottop(List<SearchDataBean> hottop)
	{
		this.hottop = hottop;
	}

	public List<HotliveEntity> getHotlive()
	{
		return hotlive;
	}

	public void setHotlive(List<HotliveEntity> hotlive)
	{
		this.hotlive = hotlive;
	}

	private List<HotliveEntity> hotlive;
	
	public static class HotliveEntity
	{
		/**
		 * Stored as an int, while the HttpApi methods take topId as a String, so it needs
		 * converting to text before it can be sent.
		 */
		private int topId;

		private String title;

		public String getTitle()
		{
			return title;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public int getTopId()
		{
			return topId;
		}

		public void setTopId(int topId)
		{
			this.topId = topId;
		}
		
	}
}
