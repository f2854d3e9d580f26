/*
 * Carries ten string descriptors of a device and its client build as one serializable value.
 * Fields are public and can be assigned directly or through the setters. The getters turn a null
 * field into "unknown", while toString reads the raw fields, so unset values appear as null there.
 */
package com.dalsaria.alps.tools.database.entity;

import java.io.Serializable;

/**
 * Every field starts null and none is validated, so empty strings are stored and returned
 * unchanged.
 */
public class DefinedParams implements Serializable {
    //设备品牌
    public String brand;
    //ROM型号
    public String rommodel;
    //ROM型号数字
    public String rommodelnumber;
    //ROM系统代码
    public String romvercode;
    //ROM系统名称
    public String romvername;
    //渠道号
    public String channel;
    //客户端版本代码
    public String vcode;
    //客户端版本名称
    public String vname;
    //设备eid
    public String deviceEid;
    //设备mac地址
    public String mac;

    /**
     * Only null is replaced: an empty brand comes back as an empty string, not as "unknown". The
     * same rule holds for every getter below.
     */
    public String getBrand() {
        return brand == null ? "unknown" : brand;
    }

    public String getRommodel() {
        return rommodel == null ? "unknown" : rommodel;
    }

    public String getRommodelnumber() {
        return rommodelnumber == null ? "unknown" : rommodelnumber;
    }

    public String getRomvercode() {
        return romvercode == null ? "unknown" : romvercode;
    }

    public String getRomvername() {
        return romvername == null ? "unknown" : romvername;
    }

    public String getChannel() {
        return channel == null ? "unknown" : channel;
    }

    public String getVcode() {
        return vcode == null ? "unknown" : vcode;
    }

    public String getVname() {
        return vname == null ? "unknown" : vname;
    }

    public String getDeviceEid() {
        return deviceEid == null ? "unknown" : deviceEid;
    }

    public String getMac() {
        return mac == null ? "unknown" : mac;
    }

    /**
     * Setters store the argument as given; passing null resets the field, so its getter reports
     * "unknown" again.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setRommodel(String rommodel) {
        this.rommodel = rommodel;
    }

    public void setRommodelnumber(String rommodelnumber) {
        this.rommodelnumber = rommodelnumber;
    }

    public void setRomvercode(String romvercode) {
        this.romvercode = romvercode;
    }

    public void setRomvername(String romvername) {
        this.romvername = romvername;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setDeviceEid(String deviceEid) {
        this.deviceEid = deviceEid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset field prints as
        // brand='null' instead of brand='unknown'.
        return "DefinedParams{" +
                "brand='" + brand + '\'' +
                ", rommodel='" + rommodel + '\'' +
                ", rommodelnumber='" + rommodelnumber + '\'' +
                ", romvercode='" + romvercode + '\'' +
                ", romvername='" + romvername + '\'' +
                ", channel='" + channel + '\'' +
                ", vcode='" + vcode + '\'' +
                ", vname='" + vname + '\'' +
                ", deviceEid='" + deviceEid + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
