/*
 * Holds a movie's detail record as twenty public String fields with getters only. Because the
 * class has no setters, values must be set by direct field assignment or by reflection, and
 * callers read them back unchanged.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

public class DetailMovieInfoEntity implements Serializable {

    /**
     * All values, year and score included, are kept as text, so a caller that needs a number must
     * parse it and cope with null or malformed input.
     */
    public String area;
    public String cat;
    public String cid;
    public String desc;
    public String director;
    public String eptotal;
    public String act;
    public String status;
    public String score;
    public String img;
    public String title;
    public String year;
    public String allnum;
    public String uptime;
    public String pic;
    public String id;
    public String aid;
    public String epmax;
    public String epupdnum;
    public String thumb;

    /**
     * The getters return the fields as stored, with no trimming, no defaults and no null checks.
     */
    public String getAct() {
        return act;
    }

    public String getAid() {

        return aid;
    }

    public String getAllnum() {
        return allnum;
    }

    public String getArea() {
        return area;
    }

    public String getCat() {
        return cat;
    }

    public String getCid() {
        return cid;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirector() {
        return director;
    }

    public String getEpmax() {
        return epmax;
    }

    public String getEptotal() {
        return eptotal;
    }

    public String getEpupdnum() {
        return epupdnum;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUptime() {
        return uptime;
    }

    public String getYear() {
        return year;
    }

}
