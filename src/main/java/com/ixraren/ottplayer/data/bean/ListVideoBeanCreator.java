/*
 * Raw-typed Parcelable.Creator behind ListVideoBean.CREATOR: createFromParcel hands the Parcel to
 * the ListVideoBean parcel constructor, and newArray returns a ListVideoBean array of the given
 * size filled with nulls.
 */
package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ListVideoBeanCreator implements Parcelable.Creator {
    @Override
    public final ListVideoBean createFromParcel(Parcel parcel) {
        return this.newListVideoBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return this.newListVideoBeanArray(size);
    }

    public final ListVideoBean newListVideoBean(Parcel parcel) {
        return new ListVideoBean(parcel);
    }

    public final ListVideoBean[] newListVideoBeanArray(int size) {
        return new ListVideoBean[size];
    }
}
