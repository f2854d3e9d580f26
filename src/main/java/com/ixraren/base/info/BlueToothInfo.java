/*
 * Holds Bluetooth details as a PropertySet with one String key for the adapter MAC, and is written
 * to and rebuilt from an Android Parcel through BlueToothInfoCreator.
 */
package com.ixraren.base.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;

/**
 *  蓝牙信息
 * 
 * 
 */
public class BlueToothInfo extends PropertySet {

    public static final PropKey<String> PROP_MAC = new PropKey<String>("蓝牙MAC");

    public BlueToothInfo() {
        super();
    }

    public BlueToothInfo(EthernetNetInfo o) {
        super(o);
    }

    public BlueToothInfo(Parcel p) {
        // Starting from an empty set means readFromParcel fills it only with what the Parcel
        // carries.
        super();
        readFromParcel(p);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final Parcelable.Creator<BlueToothInfo> CREATOR = new BlueToothInfoCreator();
}
