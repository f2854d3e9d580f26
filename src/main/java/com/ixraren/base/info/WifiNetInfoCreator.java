/*
 * Rebuilds WifiNetInfo objects from a Parcel via their Parcel constructor and makes arrays of the
 * requested size for parcelled lists.
 */
package com.ixraren.base.info;

import android.os.Parcel;

final class WifiNetInfoCreator implements android.os.Parcelable.Creator<WifiNetInfo> {
    @Override
    public final WifiNetInfo createFromParcel(Parcel p) {
        return new WifiNetInfo(p);
    }

    @Override
    public final WifiNetInfo[] newArray(int p) {
        return new WifiNetInfo[p];
    }
};
