/*
 * Describes a Wi-Fi network by adding a router serial-number key to the addressing keys inherited
 * from NetBaseInfo. It parcels as its own subtype through WifiNetInfoCreator, so reading it back
 * yields a WifiNetInfo rather than the base class.
 */
package com.ixraren.base.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropMutableKey;

/**
 * Wifi 资源
 * 
 * 
 */
public class WifiNetInfo extends NetBaseInfo {

    // SN码, 路由序列号
    public static final PropMutableKey<String> PROP_SN = new PropMutableKey<String>("SN码,路由序列号");

    public WifiNetInfo() {
        super();
    }

    public WifiNetInfo(WifiNetInfo o) {
        super(o);
    }

    public WifiNetInfo(Parcel p) {
        super();
        readFromParcel(p);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final Parcelable.Creator<WifiNetInfo> CREATOR = new WifiNetInfoCreator();

}
