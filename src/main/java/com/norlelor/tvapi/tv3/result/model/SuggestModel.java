package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;

public class SuggestModel implements Serializable {
	public String chnId = "";
	/** 频道名称 */
	public String chnName = "";
	/** 名称 */
	public String name = "";
	/** 类型 */
	public String type = "0";
	/** EPG */
	public EPGData epg;
}
