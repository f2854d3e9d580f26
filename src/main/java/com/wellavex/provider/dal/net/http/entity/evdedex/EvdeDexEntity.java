/*
 * Holds one record of picture, QR and button display values, a nested download entry in app and a
 * router jump target in jumpConfig, exposed both as public fields and through matching getters and
 * setters. Nothing is checked or derived here, so any field may be null and callers must handle
 * that themselves.
 */
package com.wellavex.provider.dal.net.http.entity.evdedex;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

public class EvdeDexEntity implements Serializable {
    public String        pic;
    /**
     * show_qr and show_btn are strings, not booleans; this class never interprets them, so any on
     * or off test belongs to the caller.
     */
    public String        show_qr;
    public String        show_btn;
    public String        qr_url;
    public String        qr_title;
    public EvdeDexDownLoadEntity app;
    public String        qr_pic;
    public RouterInfo    jumpConfig;

    public EvdeDexDownLoadEntity getApp() {
        return app;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getPic() {
        return pic;
    }

    public String getQr_pic() {
        return qr_pic;
    }

    public String getQr_title() {
        return qr_title;
    }

    public String getQr_url() {
        return qr_url;
    }

    public String getShow_btn() {
        return show_btn;
    }

    public String getShow_qr() {
        return show_qr;
    }

    public void setApp(EvdeDexDownLoadEntity app) {
        this.app = app;
    }

    public void setJumpConfig(RouterInfo jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQr_pic(String qr_pic) {
        this.qr_pic = qr_pic;
    }

    public void setQr_title(String qr_title) {
        this.qr_title = qr_title;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }

    public void setShow_btn(String show_btn) {
        this.show_btn = show_btn;
    }

    public void setShow_qr(String show_qr) {
        this.show_qr = show_qr;
    }

    @Override
    public String toString() {
        // pic is printed under the label img, and the order differs from the field order, so log
        // lines show img= for the pic field and jumpConfig before qr_pic.
        return "EvdeDexEntity{" +
            "img='" + pic + '\'' +
            ", show_qr='" + show_qr + '\'' +
            ", show_btn='" + show_btn + '\'' +
            ", qr_url='" + qr_url + '\'' +
            ", qr_title='" + qr_title + '\'' +
            ", jumpConfig=" + jumpConfig +
            ", qr_pic='" + qr_pic + '\'' +
            ", app=" + app +
            '}';
    }
}
