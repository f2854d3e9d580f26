/*
 * Read-only serializable holder of ten string fields describing one downloadable app, with plain
 * getters and a toString that prints every field. The class has no setters or constructor with
 * arguments, so a new instance's fields are all null until something writes them directly.
 * content_length and md5v are strings too, so any numeric or checksum parsing happens in the
 * caller.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

public class AppEntity implements Serializable {
	private String dburl;
	private String packname;
	private String downurl;
	private String appico;
	private String apptitle;
	private String appid;
	private String reurl;
	private String reurl2;
	private String content_length;
	private String md5v;

	public String getDburl() {
		return dburl;
	}

	public String getPackname() {
		return packname;
	}

	public String getDownurl() {
		return downurl;
	}

	public String getAppico() {
		return appico;
	}

	public String getApptitle() {
		return apptitle;
	}

	public String getAppid() {
		return appid;
	}

	public String getReurl() {
		return reurl;
	}

	public String getReurl2() {
		return reurl2;
	}

	public String getContent_length() {
		return content_length;
	}

	public String getMd5v() {
		return md5v;
	}

	@Override
	public String toString() {
		// Each value is wrapped in single quotes, so a null field prints as 'null' and an empty
		// one as ''.
		return "AppEntity{" +
				"dburl='" + dburl + '\'' +
				", packname='" + packname + '\'' +
				", downurl='" + downurl + '\'' +
				", appico='" + appico + '\'' +
				", apptitle='" + apptitle + '\'' +
				", appid='" + appid + '\'' +
				", reurl='" + reurl + '\'' +
				", reurl2='" + reurl2 + '\'' +
				", content_length='" + content_length + '\'' +
				", md5v='" + md5v + '\'' +
				'}';
	}
}
