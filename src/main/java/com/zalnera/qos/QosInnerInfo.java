/*
 * Carries per-stream details that QosManager copies from the parsed channel config: cdnIp and bwt
 * from the data item chosen by the report's ft value, and cid, cname and extra from the channel.
 */
package com.zalnera.qos;

public class QosInnerInfo {
	public String getCid() {
		return cid;
	}

	public String getCname() {
		return cname;
	}

	public String getCdnIp() {
		return cdnIp;
	}

	public String getBwt() {
		return bwt;
	}

	public String getExtra() {
		return extra;
	}

	/**
	 * extra is printed under the label a.
	 */
	@Override
	public String toString() {
		return "QosInnerInfo [cid=" + cid + ", cname=" + cname + ", cdnIp=" + cdnIp + ", bwt=" + bwt + ", a="
				+ extra + "]";
	}


	public String cid;
	public String cname;
	public String cdnIp;
	public String bwt;
	public String extra;
	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setCdnIp(String cdnIp) {
		this.cdnIp = cdnIp;
	}

	public void setBwt(String bwt) {
		this.bwt = bwt;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
