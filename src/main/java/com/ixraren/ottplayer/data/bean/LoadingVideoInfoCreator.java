/*
 * Raw-typed Parcelable.Creator behind LoadingVideoInfo.CREATOR: createFromParcel forwards the
 * Parcel to the protected LoadingVideoInfo constructor, and newArray returns a typed array of
 * nulls of the given size.
 */
package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LoadingVideoInfoCreator implements Parcelable.Creator {
    @Override
    public final LoadingVideoInfo createFromParcel(Parcel parcel) {
        return this.newLoadingVideoInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return this.newLoadingVideoInfoArray(size);
    }

    public final LoadingVideoInfo newLoadingVideoInfo(Parcel parcel) {
        return new LoadingVideoInfo(parcel);
    }

    public final LoadingVideoInfo[] newLoadingVideoInfoArray(int size) {
        return new LoadingVideoInfo[size];
    }
}
