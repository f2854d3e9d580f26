/*
 * Holds one playback record (database id, play time, URL, package, config and progress status) and
 * copies it through a Parcel by writing and reading those fields in the same order. A separate
 * static instance from getInstance carries a row, a position and an active flag set through its
 * setters. These three fields are left out of both the Parcel and dump.
 */
package com.ixraren.player.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;

import java.util.Date;

public class PlayHistory implements Parcelable, Dumpable {
    public long id;                         //db id
    public long mTime;                      //播放时间
    public String mUrl;                     //播放url
    public PlayPackage mPackage;            //播放package
    public PlayPackage mConfig;             //播放config
    public PlayStatus.ProgramStatus mStatus; //播放进度 和 影片进度

    public PlayHistory() {
    }

    // The old player screens' return point (activity/LiveBuyVideoActivity): the home row and the
    // position in it that opened the screen, and whether it is in use. Not parcelled.
    private static final PlayHistory returnPoint = new PlayHistory();
    private String row;
    /**
     * Stays -1 until setPosition is called.
     */
    private int position = -1;
    private boolean active;

    /**
     * Returns the same shared instance every time, so every caller sees values set on it.
     */
    public static PlayHistory getInstance() {
        return returnPoint;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    PlayHistory(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(mTime);
        out.writeString(mUrl);
        out.writeParcelable(mPackage, flags);
        out.writeParcelable(mConfig, flags);
        out.writeParcelable(mStatus, flags);
    }

    protected void readFromParcel(Parcel in) {
        id = in.readLong();
        mTime = in.readLong();
        mUrl = in.readString();
        // Uses this class's loader to find the nested parcelable types. The three reads must
        // follow the order of the writes.
        ClassLoader cl = getClass().getClassLoader();
        mPackage = in.readParcelable(cl);
        mConfig = in.readParcelable(cl);
        mStatus = in.readParcelable(cl);
    }

    /**
     * Builds records through the Parcel constructor, which hands off to readFromParcel.
     */
    public static final Creator<PlayHistory> CREATOR = new Creator<PlayHistory>() {
        public PlayHistory createFromParcel(Parcel in) {
            return createPlayHistory(in);
        }

        public PlayHistory[] newArray(int size) {
            return newPlayHistoryArray(size);
        }

        public PlayHistory createPlayHistory(Parcel in) {
            return new PlayHistory(in);
        }

        public PlayHistory[] newPlayHistoryArray(int size) {
            return new PlayHistory[size];
        }
    };

    @Override
    public String toString() {
        return "PlayHistory {" + mUrl + "}";
    }

    @Override
    public void dump(Dumpper d) {
        d.dump("id", id);
        d.dump("mUrl", mUrl);
        // Date reads mTime as milliseconds since the epoch.
        d.dump("mTime", new Date(mTime));
        d.dump("mPackage", mPackage);
        d.dump("mConfig", mConfig);
        d.dump("mStatus", mStatus);
    }

}
