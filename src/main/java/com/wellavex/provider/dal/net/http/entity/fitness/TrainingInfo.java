/*
 * Models a training detail record read with Gson: a top-level object holding an InfoBean, an int
 * isadd, a string lxkfpic and a list of Comment entries. InfoBean in turn carries the training's
 * fields plus a list of Action entries, so data flows from TrainingInfo through info to
 * actionList. @SerializedName maps four JSON keys to differently named fields: comment, items,
 * sort and actionbroadcast. Every class implements Serializable so the whole tree can be
 * serialized as one object; apart from a few defaulting getters, the methods only read or write
 * fields.
 */
package com.wellavex.provider.dal.net.http.entity.fitness;

import com.google.gson.annotations.SerializedName;

import app.device.util.StringUtils2;

import java.io.Serializable;
import java.util.List;

public class TrainingInfo implements Serializable {

    public InfoBean info;
    /**
     * isadd is a primitive int here, so it reads as 0 when unset, unlike the String isadd in
     * CourseBeanInfo and PlanInfo.
     */
    public int isadd;
    public String lxkfpic;
    /**
     * Gson fills commentList from the JSON key "comment"; renaming the field changes nothing, but
     * changing this annotation changes which key is read.
     */
    @SerializedName("comment")
    public List<Comment> commentList;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public int getIsadd() {
        return isadd;
    }

    public void setIsadd(int isadd) {
        this.isadd = isadd;
    }

    public String getLxkfpic() {
        return lxkfpic;
    }

    public void setLxkfpic(String lxkfpic) {
        this.lxkfpic = lxkfpic;
    }

    /**
     * One entry of commentList; vtype is a boxed Integer, so a missing value stays null and
     * callers must check before unboxing.
     */
    public static class Comment implements Serializable {

        public String content;
        public Integer vtype;
        public String logo;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getVtype() {
            return vtype;
        }

        public void setVtype(Integer vtype) {
            this.vtype = vtype;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * The detailed record for one training, reached through info. Its types differ from
     * CourseBeanInfo for similar names: duration and power are Long, sex is Integer, while num,
     * actnum, trainnum and uptime are Strings, so values cannot be copied between the two classes
     * without conversion.
     */
    public static class InfoBean implements Serializable {

        public String id;
        public String title;
        public String description;
        public String tspic;
        public String coverpic;
        public String bgpic;
        public Long power;
        public Integer sex;
        public String aim;
        public String body;
        public String diff;
        public String status;
        /**
         * duration is a Long with no unit conversion in this class, unlike
         * CourseBeanInfo.getDuration(int).
         */
        public Long duration;
        public String num;
        public String zipurl;
        /**
         * zipmd5 sits beside zipurl and is only stored and returned here; nothing in this class
         * compares it with anything.
         */
        public String zipmd5;
        public String videourl;
        public String actnum;
        public String trainnum;
        public String logo;
        public String teacher;
        public List<String> desc;
        /**
         * The JSON key "items" is read into actionList, holding one Action per entry in the order
         * given.
         */
        @SerializedName("items")
        public List<Action> actionList;
        public String uptime;
        /**
         * zipurl1 and zipurl2 are separate from zipurl with their own accessors; none falls back
         * to another.
         */
        public String zipurl1;
        public String zipurl2;

        /**
         * ctype is declared further down, which Java permits for a field used inside a method; a
         * null ctype reads as 0 here.
         */
        public Integer getCtype() {
            return ctype == null ? 0 : ctype;
        }

        public void setCtype(Integer ctype) {
            this.ctype = ctype;
        }

        /**
         * ctype and actaccess are both boxed, but only ctype has a null-to-0 getter, so
         * getActaccess can return null.
         */
        public Integer ctype;
        public Integer actaccess;

        public Integer getActaccess() {
            return actaccess;
        }

        public void setActaccess(Integer actaccess) {
            this.actaccess = actaccess;
        }

        public String getZipurl1() {
            return zipurl1;
        }

        public void setZipurl1(String zipurl1) {
            this.zipurl1 = zipurl1;
        }

        public String getZipurl2() {
            return zipurl2;
        }

        public void setZipurl2(String zipurl2) {
            this.zipurl2 = zipurl2;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTspic() {
            return tspic;
        }

        public void setTspic(String tspic) {
            this.tspic = tspic;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public void setCoverpic(String coverpic) {
            this.coverpic = coverpic;
        }

        public String getBgpic() {
            return bgpic;
        }

        public void setBgpic(String bgpic) {
            this.bgpic = bgpic;
        }

        public Long getPower() {
            return power;
        }

        public void setPower(Long power) {
            this.power = power;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public String getAim() {
            return aim;
        }

        public void setAim(String aim) {
            this.aim = aim;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getDiff() {
            return diff;
        }

        public void setDiff(String diff) {
            this.diff = diff;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Long getDuration() {
            return duration;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getZipurl() {
            return zipurl;
        }

        public void setZipurl(String zipurl) {
            this.zipurl = zipurl;
        }

        public String getZipmd5() {
            return zipmd5;
        }

        public void setZipmd5(String zipmd5) {
            this.zipmd5 = zipmd5;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getActnum() {
            return actnum;
        }

        /**
         * Returns num when StringUtils2.isEmpty reports it as not empty, otherwise defaultValue;
         * getNum() above returns the raw field with no such check.
         */
        public String getNum(String defaultValue) {
            if (!StringUtils2.isEmpty(num)) {
                return num;
            }

            return defaultValue;
        }

        public void setActnum(String actnum) {
            this.actnum = actnum;
        }

        public String getTrainnum() {
            return trainnum;
        }

        public void setTrainnum(String trainnum) {
            this.trainnum = trainnum;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public List<String> getDesc() {
            return desc;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }

        public List<Action> getActionList() {
            return actionList;
        }

        public void setActionList(List<Action> actionList) {
            this.actionList = actionList;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        /**
         * One action inside a training. Most fields come straight from JSON, with sort and
         * actionbroadcast renamed; isToday and lastDuration are also public fields with setters
         * and getters, and this class never derives them from any other field, so they stay false
         * and 0 until something sets them.
         */
        public static class Action implements Serializable {

            public String id;
            /**
             * The JSON key "sort" lands in dayOrWeekNo; it stays null when the key is absent.
             */
            @SerializedName("sort")
            public Integer dayOrWeekNo;
            public String uptime;
            public String status;
            public String title;
            public String coverpic;
            public String bodypic;
            public String videourl;
            public String videomd5;
            public String description;
            public Integer trainnum;
            public String aim;
            public String breath;
            public String mistake;
            public String action;
            public Integer actiontype;
            public Integer actionperiod;
            public Integer actionstarttime;
            public Integer stay;
            /**
             * duration and num are Strings here, unlike the Integer actionperiod, actionstarttime
             * and stay, so any timing math on them needs parsing first.
             */
            public String duration;
            public String num;

            public Integer getCountdownTime() {
                return countdownTime;
            }

            public void setCountdownTime(Integer countdownTime) {
                this.countdownTime = countdownTime;
            }

            /**
             * Gson reads the key "actionbroadcast" into countdownTime; its accessors sit above the
             * field, which Java permits.
             */
            @SerializedName("actionbroadcast")
            public Integer countdownTime; // 倒计时时间

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            /**
             * This setter, named setToday, writes the field isToday; the matching reader is
             * getToday further down.
             */
            public void setToday(boolean today) {
                isToday = today;
            }

            /**
             * Primitive boolean, so it is false until setToday(true) or a direct assignment.
             */
            public boolean isToday;

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Integer getDayOrWeekNo() {
                return dayOrWeekNo;
            }

            public void setDayOrWeekNo(Integer dayOrWeekNo) {
                this.dayOrWeekNo = dayOrWeekNo;
            }

            public String getUptime() {
                return uptime;
            }

            public void setUptime(String uptime) {
                this.uptime = uptime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(String coverpic) {
                this.coverpic = coverpic;
            }

            public String getBodypic() {
                return bodypic;
            }

            public void setBodypic(String bodypic) {
                this.bodypic = bodypic;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public String getVideomd5() {
                return videomd5;
            }

            public void setVideomd5(String videomd5) {
                this.videomd5 = videomd5;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Integer getTrainnum() {
                return trainnum;
            }

            public void setTrainnum(Integer trainnum) {
                this.trainnum = trainnum;
            }

            public String getAim() {
                return aim;
            }

            public void setAim(String aim) {
                this.aim = aim;
            }

            public String getBreath() {
                return breath;
            }

            public void setBreath(String breath) {
                this.breath = breath;
            }

            public String getMistake() {
                return mistake;
            }

            public void setMistake(String mistake) {
                this.mistake = mistake;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public Integer getActiontype() {
                return actiontype;
            }

            public void setActiontype(Integer actiontype) {
                this.actiontype = actiontype;
            }

            public Integer getActionperiod() {
                return actionperiod;
            }

            public void setActionperiod(Integer actionperiod) {
                this.actionperiod = actionperiod;
            }

            public Integer getActionstarttime() {
                return actionstarttime;
            }

            public void setActionstarttime(Integer actionstarttime) {
                this.actionstarttime = actionstarttime;
            }

            public Integer getStay() {
                return stay;
            }

            public void setStay(Integer stay) {
                this.stay = stay;
            }

            /**
             * Reads lastDuration, a primitive long that is 0 until setLastDuration runs; it is
             * separate from the String duration field.
             */
            public long getLastDuration() {
                return lastDuration;
            }

            /**
             * The parameter duration shadows the String field duration, so the bare name here
             * means the parameter and only lastDuration changes.
             */
            public void setLastDuration(long duration) {
                lastDuration = duration;
            }

            /**
             * Reads the public isToday field; setToday and getToday form the accessor pair for it.
             */
            public boolean getToday() {
                return isToday;
            }

            /**
             * lastDuration has no JSON rename and a primitive type, so it defaults to 0.
             */
            public long lastDuration;
        }
    }
}
