/*
 * Describes one menu entry: name is the key that string paths match first, title is the display
 * text and fallback match, icon is a resource number and object carries any attached value; its
 * parcel form holds title and icon.
 */
package com.ixraren.base.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;

public class MenuItem implements Parcelable, Dumpable {

    public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator<MenuItem>() {

	@Override
	public MenuItem[] newArray(int size) {
	    return new MenuItem[size];
	}

	@Override
	public MenuItem createFromParcel(Parcel parcel) {
	    return new MenuItem(parcel);
	}
    };

    public String name;

    public String title;

    public int icon;

    public Object object;

    public MenuItem(String name) {
	this(name, name);
    }

    public MenuItem(String name, String title) {
	this(name, title, null);
    }

    public MenuItem(String name, String title, Object object) {
	super();
	this.name = name;
	this.title = title;
	this.object = object;
    }

    /**
     * No-op hook that subclasses override to refresh their children, with force requesting a
     * rebuild.
     */
    public void update(boolean force) {

    }

    /**
     * Compares title and icon only; as an overload it is not used by collections calling
     * equals(Object).
     */
    public boolean equals(MenuItem item) {
	return title.equals(item.title) && icon == item.icon;
    }

    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
	// The parcel constructor reads title then icon, so this order must stay the same.
	parcel.writeString(title);
	parcel.writeInt(icon);
    }

    protected MenuItem(Parcel parcel) {
	title = parcel.readString();
	icon = parcel.readInt();
    }

    @Override
    public void dump(Dumpper dumpper) {
	dumpper.dump("name", name);
	dumpper.dump("title", title);
	dumpper.dump("icon", icon);
	dumpper.dump("object", object);
    }
}
