package com.tv.wellavex.bean;

import java.util.List;

/**
 * This is a top-level class whose name contains '$'. It is not declared inside MainRankData, and
 * the lists in MainRankData hold SearchDataBean, not this type.
 */
public class MainRankData$ComicEntity {
    private String uuid;
    private String id;
    private String aid;
    private String mtime;
    private String title;
    private String pic;
    private String pingy;
    private String uuid1;
    /**
     * Unset int fields read as 0, so 0 cannot be told apart from an absent value.
     */
    private int appid1;
    private String uuid6;
    private String uuid2;
    private String uuid3;
    private String uuid4;
    private String uuid5;
    private int appid6;
    /**
     * This list is kept separate from the numbered appid and uuid fields, and nothing here keeps
     * them consistent. Its elements are boxed Integers and may be null.
     */
    private List<Integer> appids;

    public void setId(String id) {
        this.id = id;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPingy(String pingy) {
        this.pingy = pingy;
    }

    public void setUuid1(String uuid1) {
        this.uuid1 = uuid1;
    }

    public void setAppid1(int appid1) {
        this.appid1 = appid1;
    }

    public void setUuid6(String uuid6) {
        this.uuid6 = uuid6;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public void setAppid6(int appid6) {
        this.appid6 = appid6;
    }

    /**
     * Stored as passed, not copied.
     */
    public void setAppids(List<Integer> appids) {
        this.appids = appids;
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

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPingy() {
        return pingy;
    }

    public String getUuid1() {
        return uuid1;
    }

    public int getAppid1() {
        return appid1;
    }

    public String getUuid6() {
        return uuid6;
    }

    public String getUuid() {
        return uuid;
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

    public int getAppid6() {
        return appid6;
    }

    public List<Integer> getAppids() {
        return appids;
    }

}
