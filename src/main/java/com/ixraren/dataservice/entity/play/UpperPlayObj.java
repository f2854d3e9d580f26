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
	/** The play answer's error (a paid program's code 3 keeps its urls), the type the play was asked as and the data service's result code. */
	public com.ixraren.protocols.error.Error error;
	public String urlType;
	public long result_code;
	/** Pay type (1 paid) and trial kind of the program. */
	public int pt;
	public int canTrail;
	/** A live channel's server time (s) and how far it is ahead of this machine's clock (s). */
	public long svrTime;
	public long localTimeOffset;

	/** Keeps the logo that the answer gives (has); a default one stands for none. */
	public void setInnerLogoObj(InnerLogoObj logo, boolean has) {
		this.innerLogoObj = has ? logo : null;
	}

	/** The inner logo of a play answer: its corner and its place and size as fractions of the picture. */
	public static class InnerLogoObj extends com.ixraren.xplayer.entity.InnerLogoObj {
		public InnerLogoObj(String align, double ax, double ay, double width, double height) {
			this.align = align;
			this.innerLogo_ax = ax;
			this.innerLogo_ay = ay;
			this.innerLogo_awidth = width;
			this.innerLogo_aheight = height;
		}
	}

	public boolean isProtationVideo() {
		return this.fdn == 1;
	}

	
}
