/*
 * Serializable holder for seven public play values. It is filled field by field through the
 * setters or all at once through the full constructor, and toString prints every field for
 * logging. The fields are public, so the accessors add no checks and can be bypassed.
 */
package com.ixraren.ottplayer.entity.play;

import java.io.Serializable;

public class DtObj implements Serializable {
    /**
     * Fixed serialization version, so serialized instances keep matching while the field set stays
     * the same.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Defaults to -1 with the no-argument constructor, while the string fields default to null.
     */
    public int ft = -1;
    public String sh;
    public String st;
    public String bwt;
    /** 端口 */
    public String port;
    public String k;
    public String bh;

    public DtObj() {
    }

    /**
     * Arguments follow field order and are stored as given, null strings included.
     */
    public DtObj(int ft, String sh, String st, String bwt, String port, String k, String bh) {
        this.ft = ft;
        this.sh = sh;
        this.st = st;
        this.bwt = bwt;
        this.port = port;
        this.k = k;
        this.bh = bh;
    }

    public String getBh() {
        return bh;
    }

    public String getBwt() {
        return bwt;
    }

    public int getFt() {
        return ft;
    }

    public String getK() {
        return k;
    }

    public String getPort() {
        return port;
    }

    public String getSh() {
        return sh;
    }

    public String getSt() {
        return st;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public void setBwt(String bwt) {
        this.bwt = bwt;
    }

    public void setFt(int ft) {
        this.ft = ft;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public void setSt(String st) {
        this.st = st;
    }

    @Override
    public String toString() {
        return "DtObj [ft=" + ft + ", sh=" + sh + ", st=" + st + ", bwt=" + bwt + ", port=" + port + ", k=" + k + ", bh=" + bh
                + "]";
    }
}
