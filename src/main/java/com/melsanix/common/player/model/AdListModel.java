/*
 * Holds one advertisement entry as six text fields, each reachable directly as a public field or
 * through a plain getter and setter. Nothing is checked or converted, so a field stays null until
 * it is set. VideoInfoRspModel keeps a list of these in its adList field.
 */
package com.melsanix.common.player.model;

public class AdListModel {



    public String adType;

    public String adTime;

    public String adUrl;

    public String adId;

    public String adContentType;

    public String adPostion;

    public String getAdContentType() {
        return adContentType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPostion() {
        return adPostion;
    }

    public String getAdTime() {
        return adTime;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdContentType(String adContentType) {
        this.adContentType = adContentType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPostion(String adPostion) {
        this.adPostion = adPostion;
    }

    public void setAdTime(String adTime) {
        this.adTime = adTime;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    @Override
    public String toString() {
        // The log text begins with the label AdModel rather than the class name, and each field
        // sits in single quotes, so a field never set prints as 'null'.
        return "AdModel{" +
                "adType='" + adType + '\'' +
                ", adTime='" + adTime + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", adId='" + adId + '\'' +
                ", adContentType='" + adContentType + '\'' +
                ", adPostion='" + adPostion + '\'' +
                '}';
    }
}
