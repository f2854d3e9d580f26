/*
 * Parcelable wrapper around the platform MediaPlayer.TrackInfo, so track lists can cross the
 * IMediaPlayer binder interface. writeToParcel delegates to the platform object, and the Parcel
 * constructor rebuilds one from the same data. wrap and unwrap convert whole arrays in either
 * direction, keeping length and order and mapping a null array to null.
 */
package com.ixraren.player.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.util.reflect.ClassWrapper;

public class TrackInfo implements Parcelable {
    
    private android.media.MediaPlayer.TrackInfo mTrackInfo;
    
    private TrackInfo(android.media.MediaPlayer.TrackInfo trackInfo) {
        mTrackInfo = trackInfo;
    }
    
    android.media.MediaPlayer.TrackInfo get() {
        return mTrackInfo;
    }

    public static final Parcelable.Creator<TrackInfo> CREATOR = new Parcelable.Creator<TrackInfo>() {
        @Override
        public TrackInfo createFromParcel(final Parcel parcel) {
            return new TrackInfo(parcel);
        }

        @Override
        public TrackInfo[] newArray(int size) {
            return new TrackInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private TrackInfo(final Parcel parcel) {
        // The platform object is created through ClassWrapper reflection instead of a direct
        // constructor call. It reads back what writeToParcel wrote on the sending side.
        mTrackInfo = ClassWrapper.wrap(android.media.MediaPlayer.TrackInfo.class).newInstance(parcel);
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        mTrackInfo.writeToParcel(parcel, flags);
    }

    public static TrackInfo[] wrap(android.media.MediaPlayer.TrackInfo[] trackInfo) {
        TrackInfo[] trackInfos = null;
        if (trackInfo == null) return trackInfos;

        trackInfos = new TrackInfo[trackInfo.length];

        for (int i = 0; i < trackInfos.length; i++) {
            trackInfos[i] = new TrackInfo(trackInfo[i]);
        }

        return trackInfos;
    }
    
    public static android.media.MediaPlayer.TrackInfo[] unwrap(TrackInfo[] trackInfo) {
        android.media.MediaPlayer.TrackInfo[] trackInfos = null;
        if (trackInfo == null) return trackInfos;

        trackInfos = new android.media.MediaPlayer.TrackInfo[trackInfo.length];

        for (int i = 0; i < trackInfo.length; i++) {
            // Every element must be non-null, since get() is called on each one.
            trackInfos[i] = trackInfo[i].get();
        }

        return trackInfos;
    }

}
