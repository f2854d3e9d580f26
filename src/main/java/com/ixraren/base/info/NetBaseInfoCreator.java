/*
 * Rebuilds NetBaseInfo objects from a Parcel via their Parcel constructor and allocates arrays of
 * the requested length for parcelled lists.
 */
package com.ixraren.base.info;

import android.os.Parcel;

final class NetBaseInfoCreator implements android.os.Parcelable.Creator<NetBaseInfo> {
    @Override
    public final NetBaseInfo createFromParcel(Parcel p) {
        return new NetBaseInfo(p);
    }

    @Override
    public final NetBaseInfo[] newArray(int p) {
        return new NetBaseInfo[p];
    }
};
