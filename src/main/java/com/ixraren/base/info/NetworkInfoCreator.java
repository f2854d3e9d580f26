/*
 * Rebuilds NetworkInfo objects from a Parcel by calling their Parcel constructor, and creates
 * arrays of the requested size.
 */
package com.ixraren.base.info;

import android.os.Parcel;

final class NetworkInfoCreator implements android.os.Parcelable.Creator<NetworkInfo> {
    @Override
    public final NetworkInfo createFromParcel(Parcel p) {
        return new NetworkInfo(p);
    }

    @Override
    public final NetworkInfo[] newArray(int p) {
        return new NetworkInfo[p];
    }
};
