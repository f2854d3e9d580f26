/*
 * Holds a set of registration and approval numbers as six text fields, each with a getter and
 * setter and no validation. Nothing in the class links the fields together, so any of them may be
 * null while others are set.
 */
package com.melsanix.common.player.model;

public class RecorderRspModel {
	
	

    /**电视台备案号**/
    public String tvApproval;

    /**音像制品备案号**/
    public String audioVideoApproval;
    /**网络出版服务许可证**/
    public String networkApproval;
    /**优酷备案号**/
    public String youkuRecord;
    /**土豆备案号**/
    public String tudouRecord;
    /**其他备案号**/
    public String otherRecord;

    public String getAudioVideoApproval() {
        return audioVideoApproval;
    }

    public String getNetworkApproval() {
        return networkApproval;
    }

    public String getOtherRecord() {
        return otherRecord;
    }

    public String getTudouRecord() {
        return tudouRecord;
    }

    public String getTvApproval() {
        return tvApproval;
    }

    public String getYoukuRecord() {
        return youkuRecord;
    }

    public void setAudioVideoApproval(String audioVideoApproval) {
        this.audioVideoApproval = audioVideoApproval;
    }

    public void setNetworkApproval(String networkApproval) {
        this.networkApproval = networkApproval;
    }

    public void setOtherRecord(String otherRecord) {
        this.otherRecord = otherRecord;
    }

    public void setTudouRecord(String tudouRecord) {
        this.tudouRecord = tudouRecord;
    }

    public void setTvApproval(String tvApproval) {
        this.tvApproval = tvApproval;
    }

    public void setYoukuRecord(String youkuRecord) {
        this.youkuRecord = youkuRecord;
    }

    @Override
    public String toString() {
        // Lists five of the six fields. otherRecord is left out, so its value must be read through
        // getOtherRecord and not from this log text. Values sit in single quotes, and unset ones
        // print as null.
        return "RecorderRspModel{" +
                "tvApproval='" + tvApproval + '\'' +
                ", audioVideoApproval='" + audioVideoApproval + '\'' +
                ", networkApproval='" + networkApproval + '\'' +
                ", youkuRecord='" + youkuRecord + '\'' +
                ", tudouRecord='" + tudouRecord + '\'' +
                '}';
    }
}
