/*
 * Raw-typed Parcelable.Creator behind LiveShelterBean.CREATOR: createFromParcel passes the Parcel
 * to the protected LiveShelterBean constructor, and newArray returns a typed array of nulls of the
 * given size.
 */
package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveShelterBeanCreator implements Parcelable.Creator {
    @Override
    public final LiveShelterBean createFromParcel(Parcel parcel) {
        return this.newLiveShelterBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return this.newLiveShelterBeanArray(size);
    }

    public final LiveShelterBean newLiveShelterBean(Parcel parcel) {
        return new LiveShelterBean(parcel);
    }

    public final LiveShelterBean[] newLiveShelterBeanArray(int size) {
        return new LiveShelterBean[size];
    }
}
