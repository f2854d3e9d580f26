/*
 * Represents an Ethernet interface that adds no keys of its own and reuses the name, DNS, MAC, IP,
 * mask and gateway keys from NetBaseInfo. It keeps its own CREATOR so a Parcel rebuilds this
 * subtype.
 */
package com.ixraren.base.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 以太网接口
 * 
 * 
 */
public class EthernetNetInfo extends NetBaseInfo {

    public EthernetNetInfo() {
        super();
    }

    public EthernetNetInfo(EthernetNetInfo o) {
        super(o);
    }

    public EthernetNetInfo(Parcel p) {
        super();
        readFromParcel(p);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final Parcelable.Creator<EthernetNetInfo> CREATOR = new EthernetNetInfoCreator();

}
