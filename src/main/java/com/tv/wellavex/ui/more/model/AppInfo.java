/*
 * Holds one app entry of the app list as public fields with matching getters and setters, all of
 * them strings except appCount. MoreActivity reads getBaoming for the installed-package lookup and
 * getAppcode as the server version number, and stores the market and zhushou entries of the list
 * as this type.
 */
package com.tv.wellavex.ui.more.model;

import com.tv.wellavex.bean.BaseBean;

/**
 * 应用详情
 */
public class AppInfo implements BaseBean
{
	public String appid;
	/**
	 * Passed by MoreActivity to AppInstallChecker.getInstalledPackageInfo; a null result there
	 * means this entry is skipped when counting updates.
	 */
	public String baoming;
	public String banben;
	/**
	 * Kept as a string but compared as an int: MoreActivity runs Integer.parseInt on it, so it
	 * needs to hold a decimal number such as "12".
	 */
	public String appcode;
	/**
	 * The only int field; it stays 0 when never set.
	 */
	public int appCount;
	public String lastapp;
	public String appsize;
	public String source;
	public String color;
	public String isdisplay;
	public String apptitle;
	public String upinfo;
	public String appico;
	public String downurl;
	public String reurl;
	public String reurl2;
	public String dburl;
	public String md5v;

	/**
	 * Separate from baoming; nothing here copies one into the other, so the two can differ.
	 */
	public String packageName;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getAppCount()
	{
		return appCount;
	}

	public void setAppCount(int appCount)
	{
		this.appCount = appCount;
	}

	public String getAppid()
	{
		return appid;
	}

	public void setAppid(String appid)
	{
		this.appid = appid;
	}

	public String getBaoming()
	{
		return baoming;
	}

	public void setBaoming(String baoming)
	{
		this.baoming = baoming;
	}

	public String getBanben()
	{
		return banben;
	}

	public void setBanben(String banben)
	{
		this.banben = banben;
	}

	public String getAppcode()
	{
		return appcode;
	}

	public void setAppcode(String appcode)
	{
		this.appcode = appcode;
	}

	public String getLastapp()
	{
		return lastapp;
	}

	public void setLastapp(String lastapp)
	{
		this.lastapp = lastapp;
	}

	public String getAppsize()
	{
		return appsize;
	}

	public void setAppsize(String appsize)
	{
		this.appsize = appsize;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public String getIsdisplay()
	{
		return isdisplay;
	}

	public void setIsdisplay(String isdisplay)
	{
		this.isdisplay = isdisplay;
	}

	public String getApptitle()
	{
		return apptitle;
	}

	public void setApptitle(String apptitle)
	{
		this.apptitle = apptitle;
	}

	public String getUpinfo()
	{
		return upinfo;
	}

	public void setUpinfo(String upinfo)
	{
		this.upinfo = upinfo;
	}

	public String getMd5v()
	{
		return md5v;
	}

	public void setMd5v(String md5v)
	{
		this.md5v = md5v;
	}

	public String getAppico()
	{
		return appico;
	}

	public void setAppico(String appico)
	{
		this.appico = appico;
	}

	public String getDownurl()
	{
		return downurl;
	}

	public void setDownurl(String downurl)
	{
		this.downurl = downurl;
	}

	public String getReurl()
	{
		return reurl;
	}

	public void setReurl(String reurl)
	{
		this.reurl = reurl;
	}

	public String getReurl2()
	{
		return reurl2;
	}

	public void setReurl2(String reurl2)
	{
		this.reurl2 = reurl2;
	}

	public String getDburl() {
		return dburl;
	}

	public void setDburl(String dburl) {
		this.dburl = dburl;
	}
}
