/*
 * Records one viewing of an item, identified by epgId and subId, with progress as watchTime
 * against totalTime, display text, two date strings and two flags. Android components pass it as a
 * Parcelable, rebuilt through the WatchHistoryCreator in CREATOR, and it can also be stored by
 * Java serialization. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, so a new field has to go into both at the same position.
 */
package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WatchHistory implements Parcelable, Serializable {

    /**
     * Java serialization compares this value, so objects stored under one value cannot be read
     * back by a class declaring another.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Android finds the creator through this public static field named CREATOR, so renaming it
     * breaks unparcelling.
     */
    public static final Parcelable.Creator<WatchHistory> CREATOR = new WatchHistoryCreator();
    /**
     * Starts false; neither public constructor takes it, so only setWatchCompleted or the Parcel
     * constructor change it.
     */
    private boolean watchCompleted = false;//是否看完
    private long epgId, subId;
    private int watchTime, totalTime;
    private String videoName, description, saveDate, modifyDate;
    private boolean isCollectionUpdating;

    /**
     * epgId comes in as an int and is widened to long; subId stays 0 and both flags stay false.
     */
    public WatchHistory(int epgId, String videoName, String description, int watchTime, int totalTime,
            String saveDate, String modifyDate) {
        this.epgId = epgId;
        this.videoName = videoName;
        this.description = description;
        this.watchTime = watchTime;
        this.totalTime = totalTime;
        this.saveDate = saveDate;
        this.modifyDate = modifyDate;
    }

    /**
     * Sets every field except watchCompleted, which stays false until setWatchCompleted.
     */
    public WatchHistory(long epgId, long subEpgId, String videoName, String description, int watchTime, int totalTime,
            String saveDate, String modifyDate, boolean isCollectionUpdating) {
        this.epgId = epgId;
        this.videoName = videoName;
        this.description = description;
        this.subId = subEpgId;
        this.watchTime = watchTime;
        this.totalTime = totalTime;
        this.isCollectionUpdating = isCollectionUpdating;
        this.saveDate = saveDate;
        this.modifyDate = modifyDate;
    }

    /**
     * Reads two longs, two ints, four strings with modifyDate before saveDate, then two bytes
     * where any nonzero byte means true; swapping the two date reads here alone would silently
     * exchange the dates.
     */
    public WatchHistory(Parcel parcel) {
        this.epgId = parcel.readLong();
        this.subId = parcel.readLong();
        this.watchTime = parcel.readInt();
        this.totalTime = parcel.readInt();
        this.videoName = parcel.readString();
        this.description = parcel.readString();
        this.modifyDate = parcel.readString();
        this.saveDate = parcel.readString();
        isCollectionUpdating = parcel.readByte() != 0;
        watchCompleted = parcel.readByte() != 0;

    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public boolean isWatchCompleted() {
        return watchCompleted;
    }

    public void setWatchCompleted(boolean watchCompleted) {
        this.watchCompleted = watchCompleted;
    }

    public boolean isCollectionUpdating() {
        return isCollectionUpdating;
    }

    public void setCollectionUpdating(boolean isCollectionUpdating) {
        this.isCollectionUpdating = isCollectionUpdating;
    }

    public long getSubId() {
        return subId;
    }

    /**
     * Writes subId, which is read back through getSubId.
     */
    public void setSubEpgId(long subEpgId) {
        this.subId = subEpgId;
    }

    public long getEpgId() {
        return epgId;
    }

    /**
     * Takes only an int, widened to the long field; an id above Integer.MAX_VALUE can come in only
     * through the long constructor or a Parcel.
     */
    public void setEpgId(int epgId) {
        this.epgId = epgId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        // Reports only epgId; for example epgId 42 gives "Task with title 42".
        return "Task with title " + epgId;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order and layout as read by WatchHistory(Parcel)
        parcel.writeLong(epgId);
        parcel.writeLong(subId);
        parcel.writeInt(watchTime);
        parcel.writeInt(totalTime);
        parcel.writeString(videoName);
        parcel.writeString(description);
        parcel.writeString(modifyDate);
        parcel.writeString(saveDate);
        // Each boolean goes out as one byte, 1 or 0, and the Parcel constructor reads it back as
        // != 0.
        parcel.writeByte((byte) (isCollectionUpdating ? 1 : 0));
        parcel.writeByte((byte) (watchCompleted ? 1 : 0));
    }

}
