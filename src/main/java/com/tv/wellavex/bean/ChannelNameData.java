/*
 * Data holder with two independent lists. channelList holds categories, and each category carries
 * its own list of apps. channel is a flat list of categories, each with a URL and a screening
 * value. Both lists start null and are filled through the setters, and the getters return the
 * stored list itself, so callers share it.
 */
package com.tv.wellavex.bean;

import com.dalsaria.www.httpapi.bean.BaseBean;

import java.util.List;

public class ChannelNameData implements BaseBean
{
	private static final long serialVersionUID = 1L;

	private List<ChannelListEntity> channelList;

	public List<ChannelListEntity> getChannelList()
	{
		return channelList;
	}

	public void setChannelList(List<ChannelListEntity> channelList)
	{
		this.channelList = channelList;
	}
	
	private List<ChannelEntity> channel;

	public List<ChannelEntity> getChannel()
	{
		return channel;
	}

	public void setChannel(List<ChannelEntity> channel)
	{
		this.channel = channel;
	}

	
	/**
	 * A category that groups apps; catid, catname, image and albumid are all kept as strings.
	 */
	public static class ChannelListEntity
	{
		
		/**
		 * Stays null until setApp is called, so readers must check it before iterating.
		 */
		private List<AppEntity> app;
		private String catid;
		private String image;
		private String catname;
		private String albumid;

		public List<AppEntity> getApp()
		{
			return app;
		}

		public void setApp(List<AppEntity> app)
		{
			this.app = app;
		}

		public String getCatid()
		{
			return catid;
		}

		public void setCatid(String catid)
		{
			this.catid = catid;
		}

		public String getImage()
		{
			return image;
		}

		public void setImage(String image)
		{
			this.image = image;
		}

		public String getCatname()
		{
			return catname;
		}

		public void setCatname(String catname)
		{
			this.catname = catname;
		}

		public String getAlbumid()
		{
			return albumid;
		}

		public void setAlbumid(String albumid)
		{
			this.albumid = albumid;
		}

		/**
		 * One app entry in a category; every field is a String, including appid.
		 */
		public static class AppEntity
		{
			private String appid;

			private String product_name;

			private String param1;

			private String param2;

			public String getAppid()
			{
				return appid;
			}

			public void setAppid(String appid)
			{
				this.appid = appid;
			}

			public String getProduct_name()
			{
				return product_name;
			}

			public void setProduct_name(String product_name)
			{
				this.product_name = product_name;
			}

			public String getParam1()
			{
				return param1;
			}

			public void setParam1(String param1)
			{
				this.param1 = param1;
			}

			public String getParam2()
			{
				return param2;
			}

			public void setParam2(String param2)
			{
				this.param2 = param2;
			}
		}
	}
	
/**
 * A category in the flat channel list; where ChannelListEntity has image, albumid and an app list,
 * this has url and screening.
 */
public static class ChannelEntity
{
		
		private String catid;
		private String screening;
		private String catname;
		private String url;

		public String getCatid()
		{
			return catid;
		}

		public void setCatid(String catid)
		{
			this.catid = catid;
		}

		public String getScreening()
		{
			return screening;
		}

		public void setScreening(String screening)
		{
			this.screening = screening;
		}

		public String getCatname()
		{
			return catname;
		}

		public void setCatname(String catname)
		{
			this.catname = catname;
		}

		public String getUrl()
		{
			return url;
		}

		public void setUrl(String url)
		{
			this.url = url;
		}

		
	}
	
	
}
