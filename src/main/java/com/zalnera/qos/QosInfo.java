/*
 * Holds the fields of one playback quality report as public mutable strings and numbers, filled
 * either through named setters or through setByKey, which maps a string key to the matching
 * setter. The static KEY_ constants are the accepted key strings; they are public and not final,
 * so reassigning one changes what setByKey matches. QosManager writes playState and innerInfo onto
 * the instance on each play event and then passes it to its report task.
 */
package com.zalnera.qos;

public class QosInfo {
	
	/**
	 * Keys are matched with case-sensitive equals, so "devicetype" and "DeviceType" differ; every
	 * constant's value is distinct, so at most one branch of setByKey fires for a given keyword.
	 */
	public static String KEY_DEVICE_TYPE = "devicetype";
	public static String KEY_APK_NAME = "apkname";
	public static String KEY_USER_TYPE = "usertype";
	public static String KEY_APP_ID = "appid";
	
	public static String KEY_TRACE_ID = "traceid";
	public static String KEY_SECTION_ID = "sectionId";
	/**
	 * The one- and two-character keys are matched exactly like the longer ones; they route to cid,
	 * cname, cdnIp and vt.
	 */
	public static String KEY_CID = "C";
	public static String KEY_CNAME = "D";
	public static String KEY_CDN_IP = "ci";
	public static String KEY_BWT = "bwt";
	public static String KEY_VT = "A";
	public static String KEY_VERSION = "ver";
	
	public static String KEY_UID = "uid";
	public static String KEY_VVID = "vvid";
	public static String KEY_TYPE = "type";
	public static String KEY_TYPE_NAME = "typeName";
	public static String KEY_TEC = "tec";
	public static String KEY_DEVICE = "device";
	public static String KEY_CHANNEL = "channel";
	public static String KEY_PLT= "plt";
	public static String KEY_FT= "ft";
	
	public static String KEY_ROM_VER= "romver";
	public static String KEY_ROM_CHANNEL= "romchannel";
	public static String KEY_SW_TYPE= "swtype";
	public static String KEY_CONTROL_MODE= "controlmode";
	public static String KEY_SERIAL= "serial";
	
	public String uid;
	public String vvid;

	public String typeName;
	public String type;
	public String tec;

	public String plt;
	public String channel;
	/**
	 * Holds a raw player event code; QosManager writes it from its static mLastEvent right after
	 * updating that value, so it equals the event passed to the same callback.
	 */
	public int playState;
	/**
	 * st starts as an empty string rather than null, so toString prints st='' until something
	 * assigns it; lastTimestamp starts at zero.
	 */
	public String st = "";
	public long lastTimestamp = 0;

	public String sectionId;
	public String cid;
	public String cname;
	public String cdnIp;
	public String bwt;
	public String vt;
	public String version;
	
	public String getCdnIp() {
		return cdnIp;
	}

	public String getBwt() {
		return bwt;
	}

	public String getVt() {
		return vt;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Dispatches a key/value pair to the setter whose KEY_ constant equals keyword, and silently
	 * ignores a keyword that matches none. keyword must not be null, since equals is called on it.
	 * Each branch casts value to String, so a null value stores null but a non-String such as an
	 * Integer throws ClassCastException. Example: setByKey("ver", "2") reaches the last branch and
	 * sets version to "2".
	 */
	public void setByKey(String keyword, Object value) {
		if(keyword.equals(KEY_UID)){
			setUid((String)value);
		}else if(keyword.equals(KEY_VVID)){
			setVvid((String)value);
		}else if(keyword.equals(KEY_TYPE)){
			setType((String)value);
		}else if(keyword.equals(KEY_TYPE_NAME)){
			setTypeName((String)value);
		}else if(keyword.equals(KEY_TEC)){
			setTec((String)value);
		}else if(keyword.equals(KEY_DEVICE)){
			setDevice((String)value);
		}else if(keyword.equals(KEY_CHANNEL)){
			setChannel((String)value);
		}else if(keyword.equals(KEY_PLT)){
			setPlt((String)value);
		}else if(keyword.equals(KEY_FT)){
			setFt((String)value);
		}else if(keyword.equals(KEY_ROM_VER)){
			setRomver((String)value);
		}else if(keyword.equals(KEY_ROM_CHANNEL)){
			setRomchannel((String)value);
		}else if(keyword.equals(KEY_SW_TYPE)){
			setSwtype((String)value);
		}else if(keyword.equals(KEY_CONTROL_MODE)){
			setControlmode((String)value);
		}else if(keyword.equals(KEY_SERIAL)){
			setSerial((String)value);
		}else if(keyword.equals(KEY_DEVICE_TYPE)){
			setDevicetype((String)value);
		}else if(keyword.equals(KEY_APK_NAME)){
			setApkname((String)value);
		}else if(keyword.equals(KEY_USER_TYPE)){
			setUsertype((String)value);
		}else if(keyword.equals(KEY_APP_ID)){
			setAppid((String)value);
		}else if(keyword.equals(KEY_TRACE_ID)){
			setTraceid((String)value);
		}else if(keyword.equals(KEY_SECTION_ID)){
			setSectionId((String)value);
		}else if(keyword.equals(KEY_CID)){
			setCid((String)value);
		}else if(keyword.equals(KEY_CNAME)){
			setCname((String)value);
		}else if(keyword.equals(KEY_CDN_IP)){
			setCdnIp((String)value);
		}else if(keyword.equals(KEY_BWT)){
			setBwt((String)value);
		}else if(keyword.equals(KEY_VT)){
			setVt((String)value);
		}else if(keyword.equals(KEY_VERSION)){
			setVersion((String)value);
		}
		
	}

	public String getTraceid() {
		return traceid;
	}

	public void setTraceid(String traceid) {
		this.traceid = traceid;
	}

	public String getFt() {
		return ft;
	}

	public void setFt(String ft) {
		this.ft = ft;
	}

	public String getRomver() {
		return romver;
	}

	public void setRomver(String romver) {
		this.romver = romver;
	}

	public String getRomchannel() {
		return romchannel;
	}

	public void setRomchannel(String romchannel) {
		this.romchannel = romchannel;
	}

	public String getSwtype() {
		return swtype;
	}

	public void setSwtype(String swtype) {
		this.swtype = swtype;
	}

	public String getControlmode() {
		return controlmode;
	}

	public void setControlmode(String controlmode) {
		this.controlmode = controlmode;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

	public String getApkname() {
		return apkname;
	}

	public void setApkname(String apkname) {
		this.apkname = apkname;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	/**
	 * These fields change through their setters, setByKey or direct writes; interfacever has no
	 * setter and no KEY_ constant here, so it can only be assigned as a public field.
	 */
	public String ft;
	public String romver;
	public String romchannel;
	public String interfacever;
	public String swtype;
	public String controlmode;
	public String serial;
	public String devicetype;
	public String apkname;
	public String usertype;
	public String appid;
	
	public String traceid;

	
	public String device;
	
	/**
	 * seekBuffTime and seekCount have no KEY_ constant, so setByKey never touches them; they
	 * change only through their own setters or direct field writes.
	 */
	public long seekBuffTime;
	public int seekCount;

	public long getSeekBuffTime() {
		return seekBuffTime;
	}

	public int getSeekCount() {
		return seekCount;
	}

	public void setSeekBuffTime(long seekBuffTime) {
		this.seekBuffTime = seekBuffTime;
	}

	public void setSeekCount(int seekCount) {
		this.seekCount = seekCount;
	}
	
	public String getDevice() {
		return device;
	}

	public String getVvid() {
		return vvid;
	}

	public String getUid() {
		return uid;
	}

	public String getTec() {
		return tec;
	}

	public String getPlt() {
		return plt;
	}

	public String getChannel() {
		return channel;
	}

	/**
	 * Prints fields in a fixed order for logging; playState appears under the label mPlayState,
	 * and innerInfo, version and lastTimestamp are not included, so the inner CDN details have to
	 * be logged through QosInnerInfo's own toString.
	 */
	@Override
	public String toString() {
		return "QosInfo{" +
				"vvid='" + vvid + '\'' +
				", uid='" + uid + '\'' +
				", tec='" + tec + '\'' +
				", plt='" + plt + '\'' +
				", channel='" + channel + '\'' +
				", seekBuffTime=" + seekBuffTime +
				", seekCount=" + seekCount +
				", mPlayState=" + playState +
				", st='" + st + '\'' +
				", traceid='" + traceid + '\'' +
				", type='" + type + '\'' +
				", typeName='" + typeName + '\'' +
				", device='" + device + '\'' +
				", ft='" + ft + '\'' +
				", romver='" + romver + '\'' +
				", romchannel='" + romchannel + '\'' +
				", interfacever='" + interfacever + '\'' +
				", swtype='" + swtype + '\'' +
				", controlmode='" + controlmode + '\'' +
				", serial='" + serial + '\'' +
				", devicetype='" + devicetype + '\'' +
				", apkname='" + apkname + '\'' +
				", usertype='" + usertype + '\'' +
				", appid='" + appid + '\'' +
				", sectionId='" + sectionId + '\'' +
				", cid='" + cid + '\'' +
				", cname='" + cname + '\'' +
				", cdnIp='" + cdnIp + '\'' +
				", bwt='" + bwt + '\'' +
				", vt='" + vt + '\'' +
				'}';
	}

	public int getPlayState() {
		return playState;
	}
	

	public String getType() {
		return type;
	}


	public String getTypeName() {
		return typeName;
	}


	public String getSectionId() {
		return sectionId;
	}


	public String getCid() {
		return cid;
	}


	public String getCname() {
		return cname;
	}


	public void setDevice(String device) {
		this.device = device;
	}

	public void setVvid(String vvid) {
		this.vvid = vvid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setTec(String tec) {
		this.tec = tec;
	}

	public void setPlt(String plt) {
		this.plt = plt;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setType(String type) {
		this.type = type;
	}


	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}


	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}


	public void setCid(String cid) {
		this.cid = cid;
	}


	public void setCname(String cname) {
		this.cname = cname;
	}


	/**
	 * The parameter is named cdnid but is stored into cdnIp, the same field that getCdnIp returns
	 * and the KEY_CDN_IP branch of setByKey writes.
	 */
	public void setCdnIp(String cdnid) {
		this.cdnIp = cdnid;
	}


	public void setBwt(String bwt) {
		this.bwt = bwt;
	}


	public void setVt(String vt) {
		this.vt = vt;
	}


	public void setVersion(String version) {
		this.version = version;
	}


	/**
	 * QosManager passes its mLastEvent here on every seek start and play start, and on stop while
	 * its timer runs.
	 */
	public void setPlayState(int mPlayState) {
		this.playState = mPlayState;
	}

	public QosInnerInfo getInnerInfo() {
		return innerInfo;
	}

	public void setInnerInfo(QosInnerInfo innerInfo) {
		this.innerInfo = innerInfo;
	}
	/**
	 * Replaced by QosManager on each seek start, play start and timed stop; it is null whenever
	 * QosManager has no parsed config, so readers must allow for null.
	 */
	public QosInnerInfo innerInfo;
	
}
