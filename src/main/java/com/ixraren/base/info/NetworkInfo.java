/*
 * Records overall network state as a PropertySet whose single key holds, as a String, the network
 * type currently in use. Its second constructor takes a NetBaseInfo and hands it to the
 * PropertySet constructor that accepts another set.
 */
package com.ixraren.base.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;

/**
 * 网络信息
 * 
 * 
 */
public class NetworkInfo extends PropertySet {

    // 当前使用的网络类型
    public static final PropKey<String> PROP_CURRENT_NET_TYPE = new PropKey<String>("当前使用的网络类型");

    public NetworkInfo() {
        super();
    }

    public NetworkInfo(NetBaseInfo o) {
        super(o);
    }

    public NetworkInfo(Parcel p) {
        super();
        readFromParcel(p);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final Parcelable.Creator<NetworkInfo> CREATOR = new NetworkInfoCreator();
}
