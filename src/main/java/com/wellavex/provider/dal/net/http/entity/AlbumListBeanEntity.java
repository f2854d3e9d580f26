/*
 * Carries one album list item as plain properties: text fields such as title, score and year,
 * numbered uuid and appid fields, two int flags and a list of integer ids, each read and written
 * only through its getter and setter. Nothing is derived or checked, and toString joins every
 * field into one line of text, quoting the string values.
 */
package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so Java serialization writes every field; the appids list and the appid19 value
 * must themselves be serializable at that time or writing fails with NotSerializableException.
 */
public class AlbumListBeanEntity implements Serializable {

    private String aid;
    private String img;
    private String pic;
    private String title;
    private String pingy;
    /**
     * Kept as a String here, while AlbumDataEntity keeps its topId as a boxed Integer, so
     * comparing the two needs a conversion such as Integer.parseInt, which throws on null or
     * non-numeric text.
     */
    private String topId;
    private String player;
    // 星级分值
    private String score;
    // 发行年份
    private String year;
    /**
     * The uuid fields and the int appid fields share numbers in most cases, but uuid, uuid2, uuid3
     * and uuid9 have no appid field, and appid19 alone is an Object rather than an int.
     */
    private String uuid7;
    private String uuid;
    private String uuid1;
    private String uuid2;
    private String uuid3;
    private String uuid4;
    private String uuid5;
    private String uuid6;
    /**
     * Primitive ints default to 0, so an appid that was never set cannot be told apart from one
     * set to 0, unlike the String fields, which stay null.
     */
    private int appid7;
    private int appid6;
    private String uuid24;
    private int appid24;
    private int appid1;
    private String uuid15;
    private int appid15;
    private int prevue;
    private int vip;
    private String uuid12;
    private String uuid8;
    private String uuid9;
    private String uuid10;
    private String uuid11;
    private int appid12;
    private int appid8;

    private int appid10;

    private int appid4;
    private String uuid14;
    private int appid14;
    private String uuid19;
    /**
     * Typed as Object, so it can hold any value, including null, and callers must check its
     * runtime type before using it as a number.
     */
    private Object appid19;
    private int appid5;
    private int appid11;
    private List<Integer> appids;

    @Override
    public String toString() {
        // The string fields are wrapped in single quotes and the int fields are not, so a null
        // string prints as 'null' while an unset int prints as 0; appid19 and appids print through
        // their own toString.
        return "FilmListBeanEntity{" +
                "aid='" + aid + '\'' +
                ", img='" + img + '\'' +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", pingy='" + pingy + '\'' +
                ", topId='" + topId + '\'' +
                ", player='" + player + '\'' +
                ", score='" + score + '\'' +
                ", year='" + year + '\'' +
                ", uuid7='" + uuid7 + '\'' +
                ", uuid='" + uuid + '\'' +
                ", uuid1='" + uuid1 + '\'' +
                ", uuid2='" + uuid2 + '\'' +
                ", uuid3='" + uuid3 + '\'' +
                ", uuid4='" + uuid4 + '\'' +
                ", uuid5='" + uuid5 + '\'' +
                ", uuid6='" + uuid6 + '\'' +
                ", appid7=" + appid7 +
                ", appid6=" + appid6 +
                ", uuid24='" + uuid24 + '\'' +
                ", appid24=" + appid24 +
                ", appid1=" + appid1 +
                ", uuid15='" + uuid15 + '\'' +
                ", appid15=" + appid15 +
                ", prevue=" + prevue +
                ", vip=" + vip +
                ", uuid12='" + uuid12 + '\'' +
                ", uuid8='" + uuid8 + '\'' +
                ", uuid9='" + uuid9 + '\'' +
                ", uuid10='" + uuid10 + '\'' +
                ", uuid11='" + uuid11 + '\'' +
                ", appid12=" + appid12 +
                ", appid8=" + appid8 +
                ", appid10=" + appid10 +
                ", appid4=" + appid4 +
                ", uuid14='" + uuid14 + '\'' +
                ", appid14=" + appid14 +
                ", uuid19='" + uuid19 + '\'' +
                ", appid19=" + appid19 +
                ", appid5=" + appid5 +
                ", appid11=" + appid11 +
                ", appids=" + appids +
                '}';
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPingy() {
        return pingy;
    }

    public void setPingy(String pingy) {
        this.pingy = pingy;
    }

    /**
     * Returns the text as stored, possibly null or non-numeric; see the field note on converting
     * it.
     */
    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    /**
     * Score is text, not a number, so any arithmetic or sorting on it needs parsing first, and
     * plain string order puts "10" before "9".
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getYear() {
        return year;
    }

    /**
     * Takes any text; no format or range of years is checked.
     */
    public void setYear(String year) {
        this.year = year;
    }

    public String getUuid7() {
        return uuid7;
    }

    public void setUuid7(String uuid7) {
        this.uuid7 = uuid7;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid1() {
        return uuid1;
    }

    public void setUuid1(String uuid1) {
        this.uuid1 = uuid1;
    }

    public String getUuid2() {
        return uuid2;
    }

    public void setUuid2(String uuid2) {
        this.uuid2 = uuid2;
    }

    public String getUuid3() {
        return uuid3;
    }

    public void setUuid3(String uuid3) {
        this.uuid3 = uuid3;
    }

    public String getUuid4() {
        return uuid4;
    }

    public void setUuid4(String uuid4) {
        this.uuid4 = uuid4;
    }

    public String getUuid5() {
        return uuid5;
    }

    public void setUuid5(String uuid5) {
        this.uuid5 = uuid5;
    }

    public String getUuid6() {
        return uuid6;
    }

    public void setUuid6(String uuid6) {
        this.uuid6 = uuid6;
    }

    public int getAppid7() {
        return appid7;
    }

    public void setAppid7(int appid7) {
        this.appid7 = appid7;
    }

    public int getAppid6() {
        return appid6;
    }

    public void setAppid6(int appid6) {
        this.appid6 = appid6;
    }

    public String getUuid24() {
        return uuid24;
    }

    public void setUuid24(String uuid24) {
        this.uuid24 = uuid24;
    }

    public int getAppid24() {
        return appid24;
    }

    public void setAppid24(int appid24) {
        this.appid24 = appid24;
    }

    public int getAppid1() {
        return appid1;
    }

    public void setAppid1(int appid1) {
        this.appid1 = appid1;
    }

    public String getUuid15() {
        return uuid15;
    }

    public void setUuid15(String uuid15) {
        this.uuid15 = uuid15;
    }

    public int getAppid15() {
        return appid15;
    }

    public void setAppid15(int appid15) {
        this.appid15 = appid15;
    }

    /**
     * Returns 0 both when prevue was never set and when it was set to 0.
     */
    public int getPrevue() {
        return prevue;
    }

    public void setPrevue(int prevue) {
        this.prevue = prevue;
    }

    /**
     * Same default rule as getPrevue: an unset vip reads as 0.
     */
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getUuid12() {
        return uuid12;
    }

    public void setUuid12(String uuid12) {
        this.uuid12 = uuid12;
    }

    public String getUuid8() {
        return uuid8;
    }

    public void setUuid8(String uuid8) {
        this.uuid8 = uuid8;
    }

    public String getUuid9() {
        return uuid9;
    }

    public void setUuid9(String uuid9) {
        this.uuid9 = uuid9;
    }

    public String getUuid10() {
        return uuid10;
    }

    public void setUuid10(String uuid10) {
        this.uuid10 = uuid10;
    }

    public String getUuid11() {
        return uuid11;
    }

    public void setUuid11(String uuid11) {
        this.uuid11 = uuid11;
    }

    public int getAppid12() {
        return appid12;
    }

    public void setAppid12(int appid12) {
        this.appid12 = appid12;
    }

    public int getAppid8() {
        return appid8;
    }

    public void setAppid8(int appid8) {
        this.appid8 = appid8;
    }

    public int getAppid10() {
        return appid10;
    }

    public void setAppid10(int appid10) {
        this.appid10 = appid10;
    }

    public int getAppid4() {
        return appid4;
    }

    public void setAppid4(int appid4) {
        this.appid4 = appid4;
    }

    public String getUuid14() {
        return uuid14;
    }

    public void setUuid14(String uuid14) {
        this.uuid14 = uuid14;
    }

    public int getAppid14() {
        return appid14;
    }

    public void setAppid14(int appid14) {
        this.appid14 = appid14;
    }

    public String getUuid19() {
        return uuid19;
    }

    public void setUuid19(String uuid19) {
        this.uuid19 = uuid19;
    }

    /**
     * Returns the stored object unchanged; a caller that casts it, for example to Integer, gets a
     * ClassCastException if it holds another type.
     */
    public Object getAppid19() {
        return appid19;
    }

    /**
     * Accepts any object, which toString prints and Java serialization must be able to write.
     */
    public void setAppid19(Object appid19) {
        this.appid19 = appid19;
    }

    public int getAppid5() {
        return appid5;
    }

    public void setAppid5(int appid5) {
        this.appid5 = appid5;
    }

    public int getAppid11() {
        return appid11;
    }

    public void setAppid11(int appid11) {
        this.appid11 = appid11;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * entity; it is null unless setAppids has stored a list.
     */
    public List<Integer> getAppids() {
        return appids;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it are seen here
     * too.
     */
    public void setAppids(List<Integer> appids) {
        this.appids = appids;
    }
}
