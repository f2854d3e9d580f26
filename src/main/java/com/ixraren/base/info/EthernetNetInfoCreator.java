/*
 * Rebuilds EthernetNetInfo objects from a Parcel through their Parcel constructor and makes arrays
 * of the requested length, as the Parcelable.Creator contract requires.
 */
package com.ixraren.base.info;

import android.os.Parcel;

final class EthernetNetInfoCreator implements android.os.Parcelable.Creator<EthernetNetInfo> {
    @Override
    public final EthernetNetInfo createFromParcel(Parcel p) {
        return new EthernetNetInfo(p);
    }

    @Override
    public final EthernetNetInfo[] newArray(int p) {
        return new EthernetNetInfo[p];
    }
};
