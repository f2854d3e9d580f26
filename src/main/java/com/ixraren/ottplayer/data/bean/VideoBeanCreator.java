/*
 * Raw-typed Parcelable.Creator behind VideoBean.CREATOR: createFromParcel passes the Parcel to the
 * protected VideoBean constructor, and newArray returns a typed array of nulls of the given size.
 */
package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoBeanCreator implements Parcelable.Creator {
    @Override
    public final VideoBean createFromParcel(Parcel parcel) {
        return this.newVideoBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return this.newVideoBeanArray(size);
    }

    public final VideoBean newVideoBean(Parcel parcel) {
        return new VideoBean(parcel);
    }

    public final VideoBean[] newVideoBeanArray(int size) {
        return new VideoBean[size];
    }
}
