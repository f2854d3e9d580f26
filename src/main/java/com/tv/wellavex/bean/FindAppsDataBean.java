/*
 * Describes one downloadable app entry: id, icon, download URL and two alternative URLs, title,
 * package name, size, code, an md5v string and a content length, plus selection and installed
 * flags. Equality and hashing depend only on the package name. Two entries with the same package
 * name therefore count as one in sets and maps, whatever their other fields hold. The remaining
 * members are plain accessors with no checks.
 */
package com.tv.wellavex.bean;

public class FindAppsDataBean implements BaseBean {
    private final static long serialVersionUID = 1L;
    private String apptype;
    /**
     * Starts as true, so a new entry is selected until something clears it.
     */
    private boolean isSelected = true;
    private int content_length;

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    /**
     * Defaults to false. Nothing here inspects the device; callers set it.
     */
    private boolean isInstalled;
    private String md5v;

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public int getContent_length() {
        return content_length;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setContent_length(Integer content_length) {
        this.content_length = content_length;
    }

    public String getReurl() {
        return reurl;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Whatever the parameter is called, this writes the selection flag that isSelected() returns.
     */
    public void setSelected(boolean isPlaying) {
        this.isSelected = isPlaying;
    }

    private String appid;
    private String appico;
    private String downurl;
    private String reurl;
    private String reurl2;
    private String apptitle;
    private String packname;
    private String appsize;
    private String appcode;


    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }


    /**
     * Equal only when this packname is non-null and equals the other entry's packname. With a null
     * packname, this returns false for every object, itself included. The instanceof test also
     * lets a subclass instance compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof FindAppsDataBean) {
            if (packname != null) {
                return packname.equals(((FindAppsDataBean) obj).getPackname());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Matches equals: entries with the same packname get the same hash, and a null packname hashes
     * to 0.
     */
    @Override
    public int hashCode() {
        return packname != null ? packname.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The selection flag is printed under the label isPlaying.
        return "FindAppsDataBean{" +
                "apptype='" + apptype + '\'' +
                ", isPlaying=" + isSelected +
                ", content_length=" + content_length +
                ", appid='" + appid + '\'' +
                ", appico='" + appico + '\'' +
                ", downurl='" + downurl + '\'' +
                ", reurl='" + reurl + '\'' +
                ", reurl2='" + reurl2 + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", packname='" + packname + '\'' +
                ", appsize='" + appsize + '\'' +
                ", appcode='" + appcode + '\'' +
                ", md5v='" + md5v + '\'' +
                ", isInstalled=" + isInstalled +
                '}';
    }

    /**
     * Exposes the private serialization constant through a static getter.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
