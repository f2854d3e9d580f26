/*
 * Holds ten string fields, account_id through app_id, with plain getters and setters. Nothing is
 * validated, converted or defaulted, so each field stays null until it is set.
 */
package com.melsanix.common.player.model;

public class VideoInfoReqModel {

    /**
     * All fields are public, so code may bypass the setters; the getters return whatever was last
     * stored either way.
     */
    public String account_id;

    public String vendor;

    public String model;

    public String  system_version;

    public String app_version;

    public String sdk_version;

    public String mac_address;

    public String video_id;

    public String episodeNo;

    /**
     * app_id is declared last, after the video fields, and toString follows this same order.
     */
    public String app_id;

    public String getAccount_id() {
        return account_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public String getMac_address() {
        return mac_address;
    }

    public String getModel() {
        return model;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public String getSystem_version() {
        return system_version;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setEpisodeNo(String episodeNo) {
        this.episodeNo = episodeNo;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, each in single quotes, so the text can be
        // checked field by field against the declarations above. Unset fields print as null.
        return "VideoInfoReqModel{" +
                "account_id='" + account_id + '\'' +
                ", vendor='" + vendor + '\'' +
                ", model='" + model + '\'' +
                ", system_version='" + system_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", mac_address='" + mac_address + '\'' +
                ", video_id='" + video_id + '\'' +
                ", episodeNo='" + episodeNo + '\'' +
                ", app_id='" + app_id + '\'' +
                '}';
    }
}
