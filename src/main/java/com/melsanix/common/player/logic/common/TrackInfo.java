package com.melsanix.common.player.logic.common;

/**
 * A plain holder for a track's id and name. Both can be null, and toString then prints them as
 * null.
 */
public class TrackInfo {
    public String trackInfoID;
    public String trackInfoName;

    /**
     * @param trackInfoID the trackInfoID to set
     */
    public void setTrackInfoID(String trackInfoID) {
        this.trackInfoID = trackInfoID;
    }

    /**
     * @return the trackInfoID
     */
    public String getTrackInfoID() {
        return trackInfoID;
    }

    /**
     * @param trackInfoName the trackInfoName to set
     */
    public void setTrackInfoName(String trackInfoName) {
        this.trackInfoName = trackInfoName;
    }

    /**
     * @return the trackInfoName
     */
    public String getTrackInfoName() {
        return trackInfoName;
    }

    @Override
    public String toString() {
        return "TrackInfo{" +
                "trackInfoID='" + trackInfoID + '\'' +
                ", trackInfoName='" + trackInfoName + '\'' +
                '}';
    }
}
