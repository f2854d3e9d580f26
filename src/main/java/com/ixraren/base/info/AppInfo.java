/*
 * Describes an application as a PropertySet whose typed keys hold its name, number, platform, id,
 * channel, version code and name, client type, partner platform, category and region blocking,
 * each as a String. An instance comes from the empty constructor, from another AppInfo, or from a
 * Parcel. The Parcel path starts empty and then fills itself through the inherited readFromParcel.
 */
package com.ixraren.base.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.prop.PropertySet.PropertySetCreattor;

/**
 * 应用信息
 * 
 * 
 */
public class AppInfo extends PropertySet {

    public static final PropKey<String> PROP_NAME = new PropKey<String>("名称");
    public static final PropKey<String> PROP_NO = new PropKey<String>("编号");

    public static final PropKey<String> PROP_PLT = new PropKey<String>("平台");
    public static final PropKey<String> PROP_ID = new PropKey<String>("ID");
    public static final PropKey<String> PROP_CHANNEL = new PropKey<String>("渠道号");

    public static final PropKey<String> PROP_VERSIONCODE = new PropKey<String>("版本号");
    public static final PropKey<String> PROP_VERSIONNAME = new PropKey<String>("版本名称");
    public static final PropKey<String> PROP_SW_TYPE = new PropKey<String>("客户端类别");
    public static final PropKey<String> PROP_TEC = new PropKey<String>("联运平台");
    public static final PropKey<String> PROP_CATEGORY = new PropKey<String>("分类");
    public static final PropKey<String> PROP_PPI = new PropKey<String>("区域屏蔽");

    /**
     * Android looks up this static CREATOR field to rebuild AppInfo objects from a Parcel; here
     * PropertySetCreattor supplies it for this class.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR = PropertySetCreattor.get(AppInfo.class);

    public AppInfo() {
        super();
    }

    public AppInfo(AppInfo o) {
        super(o);
    }

    public AppInfo(Parcel p) {
        super();
        readFromParcel(p);
    }

    @Override
    public String toString() {
        // Returns only the simple class name, for example "AppInfo", so printing the object shows
        // no property values.
        return getClass().getSimpleName();
    }

}
