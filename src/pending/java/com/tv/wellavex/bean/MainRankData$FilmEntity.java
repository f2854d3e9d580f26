package com.tv.wellavex.bean;

/**
 * This is a top-level class with '$' in its name. Unlike the other rank entities, it has no uuid
 * field and keeps appids as an int array.
 */
public class MainRankData$FilmEntity {
    private String uuid1;
    private String pingy;
    private String pic;
    private String uuid3;
    private String uuid2;
    private int appid5;
    private String uuid5;
    private String uuid4;
    /**
     * The array is stored and returned as is, not copied, so callers share it and can modify it.
     */
    private int[] appids;

    public void setAppids(int[] appids) {
        this.appids = appids;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String mtime;
    /**
     * Unset int fields read as 0, and nothing here checks them against appids.
     */
    private int appid1;
    private String id;
    private int appid7;
    private String uuid6;
    private String uuid7;
    private String aid;

    public void setId(String id) {
        this.id = id;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPingy(String pingy) {
        this.pingy = pingy;
    }

    public void setUuid7(String uuid7) {
        this.uuid7 = uuid7;
    }

    public void setUuid1(String uuid1) {
        this.uuid1 = uuid1;
    }

    public void setUuid2(String uuid2) {
        this.uuid2 = uuid2;
    }

    public void setUuid3(String uuid3) {
        this.uuid3 = uuid3;
    }

    public void setUuid4(String uuid4) {
        this.uuid4 = uuid4;
    }

    public void setUuid5(String uuid5) {
        this.uuid5 = uuid5;
    }

    public void setUuid6(String uuid6) {
        this.uuid6 = uuid6;
    }

    public void setAppid7(int appid7) {
        this.appid7 = appid7;
    }

    public void setAppid5(int appid5) {
        this.appid5 = appid5;
    }

    public void setAppid1(int appid1) {
        this.appid1 = appid1;
    }

    /**
     * Returns null until setAppids is called.
     */
    public int[] getAppids() {
        return appids;
    }

    public String getId() {
        return id;
    }

    public String getAid() {
        return aid;
    }

    public String getMtime() {
        return mtime;
    }

    public String getPic() {
        return pic;
    }

    public String getPingy() {
        return pingy;
    }

    public String getUuid7() {
        return uuid7;
    }

    public String getUuid1() {
        return uuid1;
    }

    public String getUuid2() {
        return uuid2;
    }

    public String getUuid3() {
        return uuid3;
    }

    public String getUuid4() {
        return uuid4;
    }

    public String getUuid5() {
        return uuid5;
    }

    public String getUuid6() {
        return uuid6;
    }

    public int getAppid7() {
        return appid7;
    }

    public int getAppid5() {
        return appid5;
    }

    public int getAppid1() {
        return appid1;
    }

}
