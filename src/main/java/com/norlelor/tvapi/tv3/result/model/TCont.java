package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;

public class TCont implements Serializable
{
	/** 频道的id编号 */
	public int id;
	/** 频道名称 */
	public String name;
	public int type;
	public int chnId = -1;
	public int isSupportSort = 1;
	/** 频道背景图 */
	public String bgPic = "";
	/** 频道获得焦点的图片 */
	public String focusIcon = "";
	/** 频道获取不到焦点的图片 */
	public String unFocusIcon = "";
	public String subPic = "";
	public String value = "";

	public String selectedIcon = "";

    public int isVipTab;
    public int isFocusTab;
}
