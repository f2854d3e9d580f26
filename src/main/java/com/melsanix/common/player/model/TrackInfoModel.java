/*
 * Pairs a track name with an int id, as public fields with getters and setters.
 */
package com.melsanix.common.player.model;

public class TrackInfoModel {

    /**语言名称**/
    public String trackInfoName;

    /**语言id**/
    public int trackInfoId;

    public int getTrackInfoId() {
        return trackInfoId;
    }

    public String getTrackInfoName() {
        return trackInfoName;
    }

    public void setTrackInfoId(int trackInfoId) {
        this.trackInfoId = trackInfoId;
    }

    public void setTrackInfoName(String trackInfoName) {
        this.trackInfoName = trackInfoName;
    }

    @Override
    public String toString() {
        // The int id is wrapped in single quotes like the name, so the output reads
        // trackInfoId='3' for an id of 3.
        return "TrackInfoModel{" +
                "trackInfoName='" + trackInfoName + '\'' +
                ", trackInfoId='" + trackInfoId + '\'' +
                '}';
    }
}
