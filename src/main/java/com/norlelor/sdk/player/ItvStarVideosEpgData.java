/*
 * Holds one video entry from an EPG list: album and channel identifiers, names, pictures, time
 * strings, feature markers and counters. It also holds two nested objects, one for VIP pricing
 * (ItvStarVideoEpgVipInfoData) and one for a default episode (ItvStarVidesEpgDefaultEpiData).
 * Every accessor reads or overwrites exactly one public field without checks or copying, and the
 * fields can also be written directly. The nested objects stay null until their setters run, so
 * callers must null-check them before reading through them.
 */
package com.norlelor.sdk.player;

public class ItvStarVideosEpgData {
    //获取角标
    public String getCormrk() {
        // Reads mCormrk, the only field here with an m prefix; setCormrk writes the same field.
        return mCormrk;
    }

    public boolean getb3D() {
        return b3D;
    }

    public boolean getbExclusive() {
        return bExclusive;
    }

    public boolean getbSeries() {
        return bSeries;
    }

    /**
     * Returns the stored nested reference, so edits made through it change this entry's VIP data;
     * it is null if never set.
     */
    public ItvStarVideoEpgVipInfoData getitvStarVideoEpgVipInfoData() {
        return itvStarVideoEpgVipInfoData;
    }

    /**
     * Returns the stored default-episode object by reference; it is null until
     * setitvStarVidesEpgDefaultEpiData is called.
     */
    public ItvStarVidesEpgDefaultEpiData getitvStarVidesEpgDefaultEpiData() {
        return itvStarVidesEpgDefaultEpiData;
    }

    //获取专辑id
    public long getnAlbumId() {
        return nAlbumId;
    }

    //获取频道id
    public long getnChnId() {
        return nChnId;
    }

    //获取视频类型（如片花等）
    public int getnContentType() {
        // Returned exactly as stored; no mapping from the int code to a content kind happens here.
        return nContentType;
    }

    /**
     * nCount and nTotal are independent ints; nothing in this class ties one to the other or keeps
     * either non-negative.
     */
    public int getnCount() {
        return nCount;
    }

    //获取长度
    public long getnLen() {
        return nLen;
    }

    public int getnOrder() {
        return nOrder;
    }

    /**
     * nQipuId, nSourceCode and nSuperId are returned unchanged and read 0 until set.
     */
    public long getnQipuId() {
        return nQipuId;
    }

    public long getnSourceCode() {
        return nSourceCode;
    }

    public long getnSuperId() {
        return nSuperId;
    }

    public int getnTotal() {
        return nTotal;
    }

    //获取专辑名称
    public String getsAlbumName() {
        return sAlbumName;
    }

    public String getsAlbumPic() {
        return sAlbumPic;
    }

    public String getsCharacter() {
        return sCharacter;
    }

    public String getsChnName() {
        return sChnName;
    }

    /**
     * The sDolby, sDrm, sHdr and sType4K markers are kept as Strings rather than booleans and are
     * never parsed here, so their meaning depends on whatever code fills them.
     */
    public String getsDolby() {
        return sDolby;
    }

    public String getsDrm() {
        return sDrm;
    }

    public String getsFocus() {
        return sFocus;
    }

    public String getsHdr() {
        return sHdr;
    }

    /**
     * Like sPublishTime, this time value is a raw String; no date parsing or format check is done.
     */
    public String getsInitIssueTime() {
        return sInitIssueTime;
    }

    //获取视频名称
    public String getsName() {
        return sName;
    }

    public String getsPosterPic() {
        return sPosterPic;
    }

    //获取视频发行时间
    public String getsPublishTime() {
        return sPublishTime;
    }

    /**
     * The score stays a String, so callers must convert it themselves before any numeric
     * comparison.
     */
    public String getsScore() {
        return sScore;
    }

    //获取短标题
    public String getsShortName() {
        return sShortName;
    }

    public String getsType4K() {
        return sType4K;
    }

    //获取会员类型
    public String getsVipType() {
        return sVipType;
    }

    //设置角标
    public void setCormrk(String mCormrk) {
        this.mCormrk = mCormrk;
    }

    /**
     * Each parameter has the same name as its field, so the this. qualifier is what makes the
     * assignment reach the field.
     */
    public void setb3D(boolean b3D) {
        this.b3D = b3D;
    }

    public void setbExclusive(boolean bExclusive) {
        this.bExclusive = bExclusive;
    }

    public void setbSeries(boolean bSeries) {
        this.bSeries = bSeries;
    }

    /**
     * Stores the given reference without copying it; passing null removes the VIP data from this
     * entry.
     */
    public void setitvStarVideoEpgVipInfoData(ItvStarVideoEpgVipInfoData ItemitvStarVideoEpgVipInfoData) {
        this.itvStarVideoEpgVipInfoData = ItemitvStarVideoEpgVipInfoData;
    }

    /**
     * Stores the given reference as is, so a shared episode object stays shared.
     */
    public void setitvStarVidesEpgDefaultEpiData(ItvStarVidesEpgDefaultEpiData itvStarVidesEpgDefaultEpiData) {
        this.itvStarVidesEpgDefaultEpiData = itvStarVidesEpgDefaultEpiData;
    }

    //设置专辑id
    public void setnAlbumId(long nAlbumId) {
        this.nAlbumId = nAlbumId;
    }

    //设置频道id
    public void setnChnId(long nChnId) {
        this.nChnId = nChnId;
    }

    //设置视频类型（如片花等）
    public void setnContentType(int nContentType) {
        this.nContentType = nContentType;
    }

    /**
     * No range check is done, so negative or zero counts are accepted.
     */
    public void setnCount(int nCount) {
        this.nCount = nCount;
    }

    //设置长度
    public void setnLen(long nLen) {
        this.nLen = nLen;
    }

    public void setnOrder(int nOrder) {
        this.nOrder = nOrder;
    }

    public void setnQipuId(long nQipuId) {
        this.nQipuId = nQipuId;
    }

    public void setnSourceCode(long nSourceCode) {
        this.nSourceCode = nSourceCode;
    }

    public void setnSuperId(long nSuperId) {
        this.nSuperId = nSuperId;
    }

    public void setnTotal(int nTotal) {
        this.nTotal = nTotal;
    }

    //设置专辑名称
    public void setsAlbumName(String sAlbumName) {
        this.sAlbumName = sAlbumName;
    }

    public void setsAlbumPic(String sAlbumPic) {
        this.sAlbumPic = sAlbumPic;
    }

    public void setsCharacter(String sCharacter) {
        this.sCharacter = sCharacter;
    }

    public void setsChnName(String sChnName) {
        this.sChnName = sChnName;
    }

    public void setsDolby(String sDolby) {
        this.sDolby = sDolby;
    }

    public void setsDrm(String sDrm) {
        this.sDrm = sDrm;
    }

    public void setsFocus(String sFocus) {
        this.sFocus = sFocus;
    }

    public void setsHdr(String sHdr) {
        this.sHdr = sHdr;
    }

    public void setsInitIssueTime(String sInitIssueTime) {
        this.sInitIssueTime = sInitIssueTime;
    }

    //设置视频名称
    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsPosterPic(String sPosterPic) {
        this.sPosterPic = sPosterPic;
    }

    //设置视频发行时间
    public void setsPublishTime(String sPublishTime) {
        this.sPublishTime = sPublishTime;
    }

    public void setsScore(String sScore) {
        this.sScore = sScore;
    }

    //设置短标题
    public void setsShortName(String sShortName) {
        this.sShortName = sShortName;
    }

    public void setsType4K(String sType4K) {
        this.sType4K = sType4K;
    }

    //设置会员类型
    public void setsVipType(String sVipType) {
        this.sVipType = sVipType;
    }

    /**
     * Only this field carries an m prefix; its accessors are getCormrk and setCormrk.
     */
    public String mCormrk;
    public boolean b3D;
    public boolean bExclusive;
    public boolean bSeries;
    /**
     * Both nested objects default to null, which is the only state a freshly constructed entry has
     * for them.
     */
    public ItvStarVideoEpgVipInfoData itvStarVideoEpgVipInfoData;
    public ItvStarVidesEpgDefaultEpiData itvStarVidesEpgDefaultEpiData;
    /**
     * The numeric fields default to 0 until set.
     */
    public long nAlbumId;
    public long nChnId;
    public int nContentType;
    public int nCount;
    public long nLen;
    public int nOrder;
    public long nQipuId;
    public long nSourceCode;
    public long nSuperId;
    public int nTotal;
    public String sAlbumName;
    public String sAlbumPic;
    public String sCharacter;
    public String sChnName;
    public String sDolby;
    public String sDrm;
    public String sFocus;
    public String sHdr;
    public String sInitIssueTime;
    public String sName;
    public String sPosterPic;
    public String sPublishTime;
    public String sScore;
    public String sShortName;
    public String sType4K;
    public String sVipType;
}
