/*
 * Describes a plan as a Serializable bean: plan-level String fields plus a list of ItemsBean
 * entries, each pairing a date with the CourseBeanInfo courses listed for it. Counts such as
 * plannum, num, alldays, dodays and todaynum are kept as Strings, so any arithmetic needs parsing
 * by the caller; only todaynum has a default, applied in its getter.
 */
package com.wellavex.provider.dal.net.http.entity.fitness;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PlanInfo implements Serializable {

    public String id;
    public String title;
    public String plannum;
    public String num;
    public String coverpic;
    public String tspic;
    public String bgpic;
    public String status;
    public String alldays;
    public String dodays;
    public String todaynum;
    public String isadd;
    public String diff;
    public String aim;
    public String body;
    /**
     * items stays null until setItems or a direct assignment sets it; each ItemsBean inside holds
     * its own course list, so the nesting runs plan, then dated entries, then courses.
     */
    public List<ItemsBean> items;

    public String getAim() {
        return aim;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }

    public String getAlldays() {
        return alldays;
    }

    public void setAlldays(String alldays) {
        this.alldays = alldays;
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

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getDodays() {
        return dodays;
    }

    public void setDodays(String dodays) {
        this.dodays = dodays;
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

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPlannum() {
        return plannum;
    }

    public void setPlannum(String plannum) {
        this.plannum = plannum;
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

    /**
     * TextUtils.isEmpty is true for null and for an empty string, so both read as "0"; any other
     * text, even spaces, is returned unchanged and unparsed.
     */
    public String getTodaynum() {
        return TextUtils.isEmpty(todaynum) ? "0" : todaynum;
    }

    public void setTodaynum(String todaynum) {
        this.todaynum = todaynum;
    }

    public String getTspic() {
        return tspic;
    }

    public void setTspic(String tspic) {
        this.tspic = tspic;
    }

    /**
     * Static nested, so it can be built without a PlanInfo instance, and Serializable so that
     * serializing a PlanInfo with items does not fail on its entries.
     */
    public static class ItemsBean implements Serializable{

        /**
         * date is a boxed Long so a missing value stays null; getDateTime below supplies the
         * fallback.
         */
        public Long date;
        public List<CourseBeanInfo> plan;

        public Long getDate() {
            return date;
        }

        public void setDate(Long date) {
            this.date = date;
        }

        // Converts the date from seconds to milliseconds
        public long getDateTime(long defaultValue) {
            // Only a null date yields defaultValue; otherwise the value is multiplied by 1000 in
            // long arithmetic, e.g. 90 becomes 90000, and a date of 0 gives 0 rather than the
            // default.
            if (this.date != null) {
                return this.date * 1000;
            }
            return defaultValue;
        }

        public List<CourseBeanInfo> getPlan() {
            return plan;
        }

        public void setPlan(List<CourseBeanInfo> plan) {
            this.plan = plan;
        }
    }

}
