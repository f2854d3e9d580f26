/*
 * Holds a user's name, id, authentication token and numeric type as a PropertySet, rebuilt from a
 * Parcel through a CREATOR supplied by PropertySetCreattor.
 */
package com.ixraren.base.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.prop.PropertySet.PropertySetCreattor;

/**
 * 用户信息
 * 
 * 
 */
public class UserInfo extends PropertySet {

    public static final PropKey<String> PROP_NAME = new PropKey<String>("名称");
    public static final PropKey<String> PROP_ID = new PropKey<String>("Id");
    public static final PropKey<String> PROP_TOKEN = new PropKey<String>("鉴权令牌");
    /**
     * Unlike the other three keys, the type is an Integer, so values put under it must be numbers.
     */
    public static final PropKey<Integer> PROP_TYPE = new PropKey<Integer>("类型");

    public UserInfo() {
        super();
    }

    public UserInfo(UserInfo o) {
        super(o);
    }

    public UserInfo(Parcel p) {
        super();
        readFromParcel(p);
    }

    @Override
    public String toString() {
        // Only the class name is returned, so printing a UserInfo shows no field values such as
        // the token.
        return getClass().getSimpleName();
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = PropertySetCreattor.get(UserInfo.class);
}
