/*
 * Lets Android rebuild BlueToothInfo objects from a Parcel by delegating to their Parcel
 * constructor, and sizes typed arrays for lists of them.
 */
package com.ixraren.base.info;

import android.os.Parcel;

final class BlueToothInfoCreator implements android.os.Parcelable.Creator<BlueToothInfo> {
    @Override
    public final BlueToothInfo createFromParcel(Parcel p) {
        return new BlueToothInfo(p);
    }

    @Override
    public final BlueToothInfo[] newArray(int p) {
        return new BlueToothInfo[p];
    }
};
