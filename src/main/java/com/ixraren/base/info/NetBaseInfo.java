/*
 * Holds the properties shared by network interfaces (name, DNS, MAC, IP, subnet mask and gateway),
 * each under a String-typed PropMutableKey. EthernetNetInfo and WifiNetInfo extend it. Each
 * subclass declares its own CREATOR, so a Parcel rebuilds the subtype rather than this base class.
 */
package com.ixraren.base.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.base.prop.PropertySet;

/**
 * 网络基础信息
 * 
 * 
 */
public class NetBaseInfo extends PropertySet {

    public static final PropMutableKey<String> PROP_NAME = new PropMutableKey<String>("网络名");
    public static final PropMutableKey<String> PROP_DNS = new PropMutableKey<String>("DNS");
    public static final PropMutableKey<String> PROP_MAC = new PropMutableKey<String>("MAC地址");
    public static final PropMutableKey<String> PROP_IP = new PropMutableKey<String>("IP地址");
    public static final PropMutableKey<String> PROP_MASK = new PropMutableKey<String>("子网掩码");
    public static final PropMutableKey<String> PROP_GATEWAY = new PropMutableKey<String>("网关");

    public NetBaseInfo() {
        super();
    }

    public NetBaseInfo(NetBaseInfo o) {
        super(o);
    }

    public NetBaseInfo(Parcel p) {
        super();
        readFromParcel(p);
    }

    @Override
    public String toString() {
        // getClass() gives the runtime type, so a subclass instance that did not override this
        // would still print its own simple name, such as "WifiNetInfo".
        return getClass().getSimpleName();
    }

    public static final Parcelable.Creator<NetBaseInfo> CREATOR = new NetBaseInfoCreator();

}
