package com.ixraren.base.prop;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Type;

/**
 * Names one property of a PropertySet and the type of its value. Keys are declared as static
 * fields of the set's class; a key made without a name takes its field's name when its class's
 * keys are first listed, and its value type from the field. options, when given, are the values a
 * menu offers, and titles what it shows for them.
 */
public class PropKey<E> implements Parcelable {
    String mName;
    private final String mGroupName;
    final E[] mOptions;
    final String[] mTitles;
    transient Type mType;

    public PropKey() {
        this(null, (String) null, (E[]) null);
    }

    public PropKey(String name) {
        this(name, (String) null, (E[]) null);
    }

    public PropKey(String name, String groupName) {
        this(name, groupName, null);
    }

    public PropKey(String name, E[] options) {
        this(name, null, options);
    }

    public PropKey(String name, String groupName, E[] options) {
        this(name, groupName, options, null);
    }

    /** titles: what a menu shows for each of options. */
    public PropKey(String name, E[] options, String[] titles) {
        this(name, null, options, titles);
    }

    private PropKey(String name, String groupName, E[] options, String[] titles) {
        mName = name;
        mGroupName = groupName;
        mOptions = options;
        mTitles = titles;
    }

    public String getName() {
        return mName;
    }

    protected void setName(String name) {
        mName = name;
    }

    /** The type of the key's values, when its declaration does not show it. */
    protected void setType(Type type) {
        mType = type;
    }

    public String getTitle() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeString(mName);
        dest.writeString(mGroupName);
    }

    /** Reads a key back as the class it was written from (PropKey, PropMutableKey, ...). */
    public static final Parcelable.Creator<PropKey<?>> CREATOR = new Parcelable.Creator<PropKey<?>>() {
        @Override
        public PropKey<?> createFromParcel(Parcel in) {
            String className = in.readString();
            String name = in.readString();
            String group = in.readString();
            try {
                return (PropKey<?>) Class.forName(className).getConstructor(String.class, String.class)
                        .newInstance(name, group);
            } catch (Exception e) {
                return new PropKey<Object>(name, group);
            }
        }

        @Override
        public PropKey<?>[] newArray(int size) {
            return new PropKey<?>[size];
        }
    };
}
