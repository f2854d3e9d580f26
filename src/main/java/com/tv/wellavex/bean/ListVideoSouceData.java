/*
 * Represents one video-source app entry. It holds id, title, icon, size, package name, banben,
 * download link, app code, type and sort value, plus a tag and selection and show-all flags. Most
 * fields are public and also have getters and setters, so reading or writing either way touches
 * the same value. VideoSouceData keeps a list of these entries.
 */
package com.tv.wellavex.bean;

public class ListVideoSouceData implements BaseBean {
    public int _id;
    public String appid;
    public String apptitle;
    public String appico;
    public String xiao;
    public String ku;
    public String appsize;
    public String packname;
    public String banben;
    public String appcode;

    public String downurl;
    /**
     * Held as an int here, while FindAppsDataBean keeps apptype as a String, so moving values
     * between the two needs a conversion.
     */
    public int apptype;
    /**
     * A plain int value; nothing in this class sorts by it.
     */
    public int sort;
    /**
     * Starts at 1, not 0, unless something sets it.
     */
    public int tag = 1;//默认为1

    /**
     * Private unlike the fields around it and true by default, so entries begin selected.
     */
    private boolean isSelected = true;

    /**
     * The public field and its accessors share one value: a write through either is seen by both.
     */
    public boolean isShowAll;

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public String getXiao() {
        return xiao;
    }

    public void setXiao(String xiao) {
        this.xiao = xiao;
    }

    public String getKu() {
        return ku;
    }

    public void setKu(String ku) {
        this.ku = ku;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getBanben() {
        return banben;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
