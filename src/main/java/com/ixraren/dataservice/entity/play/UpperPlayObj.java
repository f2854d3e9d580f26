package com.ixraren.dataservice.entity.play;

import com.ixraren.dataservice.model.PlayURL;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Result of parsing a play XML. Callers check isError and errorCode before using urls; startTime
 * and endTime hold the parsed times divided by 1000.
 */
public class UpperPlayObj implements Serializable {

	public long handle;
	public long fd;
	public String id;
	public long startTime;
	public long endTime;
	public TreeMap<Integer, PlayURL> urls;
	public int errorCode;
	public int fdn; // 1表示试看类型
	public boolean isError;
	public String errormsg; // 解析playxml失败的错误信息
	public String playXml; // 原始playxml
	public String vvid;
	public String requestUrl;
	public String videoType;
	public String sectionId;
	/** The newer engine's play facts: the program's ad fields (clid, section title), its duration (s) and its inner logo. */
	public String clid;
	public String sectionTitle;
	public long duration;
	public com.ixraren.xplayer.entity.InnerLogoObj innerLogoObj;
	public boolean isProtationVideo() {
		return this.fdn == 1;
	}

	
}
