/*
 * Carries one course record as a Serializable bean of String, Integer, Short and Long fields.
 * Every field is public and also has a getter and setter. The getters for done, isfinish, num and
 * trainnum turn null into 0, and overloads of getDuration, getCurrent and getActnum take a
 * fallback instead. Reading a field directly skips those defaults, so code that needs a non-null
 * value should go through the getters.
 */
package com.wellavex.provider.dal.net.http.entity.fitness;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance pass through Java serialization; every field type
 * here is itself serializable, so no field blocks that.
 */
public class CourseBeanInfo implements Serializable {

    public String id;
    public String title;
    public String description;
    public String tspic;
    public String coverpic;
    public String bottompic;
    public String tabpic;
    public String bgpic;
    public String power;
    public String sex;
    public String aim;
    public String body;
    public String diff;
    public Integer actaccess;
    public Short status;
    public Integer duration;
    public Integer num;
    public String zipurl;
    public Long uptime;
    public Integer actnum;
    public Integer trainnum;
    public String ptype;
    public String coverpic2;
    public String tabpic2;
    public String isadd;
    /**
     * done, isfinish and current are boxed Integers, so an absent value stays null on the field;
     * getDone and getIsfinish map it to 0, while current needs getCurrent(int) for a fallback.
     */
    public Integer done;
    public Integer isfinish;
    public Integer current;

    public Integer getActaccess() {
        return actaccess;
    }

    public void setActaccess(Integer actaccess) {
        this.actaccess = actaccess;
    }

    public Integer getActnum() {
        return actnum;
    }

    public void setActnum(Integer actnum) {
        this.actnum = actnum;
    }

    public String getAim() {
        return aim;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBottompic() {
        return bottompic;
    }

    public void setBottompic(String bottompic) {
        this.bottompic = bottompic;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public String getCoverpic2() {
        return coverpic2;
    }

    public void setCoverpic2(String coverpic2) {
        this.coverpic2 = coverpic2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    /**
     * Never returns null: a missing done reads as 0, so callers may compare or unbox it without a
     * null check.
     */
    public Integer getDone() {
        return done == null ? 0 : done;
    }

    public void setDone(Integer done) {
        this.done = done;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Treats duration as milliseconds and returns whole minutes, dividing by 60000 with integer
     * truncation; for example 150000 gives 2 and 59999 gives 0. Only a null duration falls back to
     * defaultMins; a duration of 0 returns 0, not the fallback.
     */
    public int getDuration(int defaultMins) {
        if (duration != null) {
            return duration / (1000 * 60);
        }
        return defaultMins;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsadd() {
        return isadd;
    }

    public void setIsadd(String isadd) {
        this.isadd = isadd;
    }

    /**
     * Same null-to-0 rule as getDone, so a stored 0 and a missing value read alike.
     */
    public Integer getIsfinish() {
        return isfinish == null ? 0 : isfinish;
    }

    public void setIsfinish(Integer isfinish) {
        this.isfinish = isfinish;
    }

    /**
     * Returns 0 for a missing num, so this getter and the public field disagree when num is null.
     */
    public Integer getNum() {
        return num == null ? 0 : num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getTabpic() {
        return tabpic;
    }

    public void setTabpic(String tabpic) {
        this.tabpic = tabpic;
    }

    public String getTabpic2() {
        return tabpic2;
    }

    public void setTabpic2(String tabpic2) {
        this.tabpic2 = tabpic2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null trainnum reads as 0, matching getDone and getNum.
     */
    public Integer getTrainnum() {
        return trainnum == null ? 0 : trainnum;
    }

    public void setTrainnum(Integer trainnum) {
        this.trainnum = trainnum;
    }

    public String getTspic() {
        return tspic;
    }

    public void setTspic(String tspic) {
        this.tspic = tspic;
    }

    public Long getUptime() {
        return uptime;
    }

    public void setUptime(Long uptime) {
        this.uptime = uptime;
    }

    public String getZipurl() {
        return zipurl;
    }

    public void setZipurl(String zipurl) {
        this.zipurl = zipurl;
    }

    /**
     * Unlike getCurrent(int), this returns the raw field and can be null.
     */
    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    /**
     * Returns current when set and defaultValue only when it is null; a current of 0 is returned
     * as 0.
     */
    public int getCurrent(int defaultValue) {
        if (current != null) {
            return current;
        }
        return defaultValue;
    }

    /**
     * Same rule for actnum: getActnum() may return null, while this overload substitutes
     * defaultValue, e.g. a null actnum with defaultValue 1 gives 1.
     */
    public int getActnum(int defaultValue) {
        if (actnum != null) {
            return actnum;
        }
        return defaultValue;
    }

}
