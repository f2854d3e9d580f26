package com.ixraren.base.prop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** A property value on its way through a binder call. flags are the parcel flags it is written with. */
public class PropValue implements Parcelable {
    private final Object mValue;
    private int mFlags;

    public PropValue(Object value) {
        mValue = value;
    }

    public PropValue(Object value, int flags) {
        mValue = value;
        mFlags = flags;
    }

    public Object getPropValue() {
        return mValue;
    }

    public void setFlags(int flags) {
        mFlags = flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFlags);
        dest.writeValue(mValue);
    }

    public static final Parcelable.Creator<PropValue> CREATOR = new Parcelable.Creator<PropValue>() {
        @Override
        public PropValue createFromParcel(Parcel in) {
            int flags = in.readInt();
            PropValue value = new PropValue(in.readValue(PropValue.class.getClassLoader()));
            value.mFlags = flags;
            return value;
        }

        @Override
        public PropValue[] newArray(int size) {
            return new PropValue[size];
        }
    };

    /** A copy of the array that a serializer can write while the original goes on changing. */
    public static Parcelable[] copyParcelableArray(Parcelable[] array) {
        return array.clone();
    }

    /** Text form of a value; arrays list their items. */
    public static String toString(Object value) {
        if (value instanceof Object[]) {
            return Arrays.deepToString((Object[]) value);
        } else if (value instanceof int[]) {
            return Arrays.toString((int[]) value);
        } else if (value instanceof long[]) {
            return Arrays.toString((long[]) value);
        } else if (value instanceof boolean[]) {
            return Arrays.toString((boolean[]) value);
        } else if (value instanceof float[]) {
            return Arrays.toString((float[]) value);
        } else if (value instanceof double[]) {
            return Arrays.toString((double[]) value);
        } else if (value instanceof byte[]) {
            return Arrays.toString((byte[]) value);
        } else if (value instanceof short[]) {
            return Arrays.toString((short[]) value);
        } else if (value instanceof char[]) {
            return Arrays.toString((char[]) value);
        }
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return toString(mValue);
    }
}
