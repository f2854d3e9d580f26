/*
 * Describes the default episode attached to an ItvStarVideosEpgData entry: 3D flag, content type,
 * length, qipuId, name and publish time. Each accessor reads or overwrites one public field with
 * no conversion, so numeric fields read 0 and Strings read null until set.
 */
package com.norlelor.sdk.player;

public class ItvStarVidesEpgDefaultEpiData {
    public boolean getb3D() {
        return b3D;
    }

    public int getnContentType() {
        return nContentType;
    }

    /**
     * nLen is returned as stored; no unit is attached to it here.
     */
    public long getnLen() {
        return nLen;
    }

    //获取qipuId（视频唯一标识）
    public long getnQipuId() {
        return nQipuId;
    }

    //获取视频名称
    public String getsName() {
        return sName;
    }

    //获取视频发行时间
    public String getsPublishTime() {
        return sPublishTime;
    }

    public void setb3D(boolean b3D) {
        this.b3D = b3D;
    }

    public void setnContentType(int nContentType) {
        this.nContentType = nContentType;
    }

    public void setnLen(long nLen) {
        this.nLen = nLen;
    }

    public void setnQipuId(long nQipuId) {
        this.nQipuId = nQipuId;
    }

    //设置视频名称
    public void setsName(String sName) {
        this.sName = sName;
    }

    //设置视频发行时间
    public void setsPublishTime(String sPublishTime) {
        this.sPublishTime = sPublishTime;
    }

    /**
     * Fields are public, so they can be changed without going through the setters.
     */
    public boolean b3D;
    public int nContentType;
    public long nLen;
    public long nQipuId;
    public String sName;
    public String sPublishTime;
}
