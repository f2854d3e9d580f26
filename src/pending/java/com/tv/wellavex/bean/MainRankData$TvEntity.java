package com.tv.wellavex.bean;

import java.util.List;

/**
 * This is a top-level class with '$' in its name. It holds uuid1 to uuid10 but only appid1,
 * appid7, appid8 and appid10, so not every uuid has a matching appid.
 */
public class MainRankData$TvEntity {
    /**
     * Every String field stays null until its setter runs.
     */
    private String id;
    private String aid;
    private String mtime;
    private String title;
    private String pic;
    private String pingy;
    private String uuid7;
    private String uuid1;
    private String uuid2;
    private String uuid3;
    private String uuid4;
    private String uuid5;
    private String uuid6;
    /**
     * Int fields default to 0 when unset, so a missing value reads as 0.
     */
    private int appid7;
    private String uuid8;
    private int appid8;
    private int appid1;
    private String uuid10;
    private String uuid9;
    private int appid10;
    /**
     * This list is independent of the numbered appid and uuid fields, and nothing here keeps them
     * consistent. It holds boxed Integers, which may be null.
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

    public void setUuid8(String uuid8) {
        this.uuid8 = uuid8;
    }

    public void setAppid8(int appid8) {
        this.appid8 = appid8;
    }

    public void setAppid1(int appid1) {
        this.appid1 = appid1;
    }

    public void setUuid10(String uuid10) {
        this.uuid10 = uuid10;
    }

    public void setUuid9(String uuid9) {
        this.uuid9 = uuid9;
    }

    public void setAppid10(int appid10) {
        this.appid10 = appid10;
    }

    /**
     * Stored as passed, not copied, so the getter returns the same list.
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

    public String getUuid8() {
        return uuid8;
    }

    public int getAppid8() {
        return appid8;
    }

    public int getAppid1() {
        return appid1;
    }

    public String getUuid10() {
        return uuid10;
    }

    public String getUuid9() {
        return uuid9;
    }

    public int getAppid10() {
        return appid10;
    }

    public List<Integer> getAppids() {
        return appids;
    }


}
