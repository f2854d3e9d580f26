/*
 * Groups a movie's identity fields (aid, title, pic, year, topId) with two loosely typed parts:
 * pingy, a bare Object, and appids, a list of Objects.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;
import java.util.List;

public class MovieAppDataEntity implements Serializable {

    public Object pingy;
    public String title;
    public String pic;
    public String aid;
    public String year;
    public String topId;
    /**
     * Fixes the serialization version at 1, so the stream identifier does not change when the
     * class is edited; edits that change the serialized form still need care.
     */
    public static final long serialVersionUID = 1L;
    /**
     * The elements are untyped, so callers must check or cast each one, since nothing here limits
     * what the list holds.
     */
    public List<Object> appids;

    public String getAid() {
        return aid;
    }

    public List<Object> getAppids() {
        return appids;
    }

    public String getPic() {
        return pic;
    }

    public Object getPingy() {
        return pingy;
    }

    public String getTitle() {
        return title;
    }

    public String getTopId() {
        return topId;
    }

    public String getYear() {
        return year;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppids(List<Object> appids) {
        this.appids = appids;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPingy(Object pingy) {
        this.pingy = pingy;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Labels the output MovieAppDataBean and prints pic under the label img.
        return "MovieAppDataBean{" + "aid='" + aid + '\'' + ", img='" + pic + '\'' + ", title='" + title + '\'' + ", pingy=" + pingy + ", topId='" + topId + '\'' + ", year='" + year + '\'' + ", appids=" + appids + '}';
    }

}
