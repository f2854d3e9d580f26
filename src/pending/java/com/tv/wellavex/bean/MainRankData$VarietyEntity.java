package com.tv.wellavex.bean;

import java.util.List;

/**
 * This is a top-level class with '$' in its name. It holds uuid1 to uuid10 with only appid1,
 * appid5 and appid10, and has no plain uuid field.
 */
public class MainRankData$VarietyEntity {
    /**
     * String fields stay null until set.
     */
    private String id;
    private String aid;
    private String mtime;
    private String title;
    private String pic;
    private String pingy;
    private String uuid1;
    /**
     * Unset int fields read as 0, which cannot be told apart from an actual 0.
     */
    private int appid1;
    private String uuid5;
    private String uuid2;
    private String uuid3;
    private String uuid4;
    private int appid5;
    private String uuid10;
    private String uuid6;
    private String uuid7;
    private String uuid8;
    private String uuid9;
    private int appid10;
    /**
     * This list is separate from the numbered appid fields, and nothing here keeps them in step.
     * Its elements are boxed Integers and may be null.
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

    public void setUuid5(String uuid5) {
        this.uuid5 = uuid5;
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

    public void setAppid5(int appid5) {
        this.appid5 = appid5;
    }

    public void setUuid10(String uuid10) {
        this.uuid10 = uuid10;
    }

    public void setUuid6(String uuid6) {
        this.uuid6 = uuid6;
    }

    public void setUuid7(String uuid7) {
        this.uuid7 = uuid7;
    }

    public void setUuid8(String uuid8) {
        this.uuid8 = uuid8;
    }

    public void setUuid9(String uuid9) {
        this.uuid9 = uuid9;
    }

    public void setAppid10(int appid10) {
        this.appid10 = appid10;
    }

    /**
     * Stored as passed, not copied, so the caller and getAppids share one list.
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

    public String getUuid5() {
        return uuid5;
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

    public int getAppid5() {
        return appid5;
    }

    public String getUuid10() {
        return uuid10;
    }

    public String getUuid6() {
        return uuid6;
    }

    public String getUuid7() {
        return uuid7;
    }

    public String getUuid8() {
        return uuid8;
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
