/*
 * A PropKey subtype that adds no state: constructors pass arguments through unchanged, and its
 * creator delegates to PropKey.CREATOR.
 */
package com.ixraren.base.prop;

import android.os.Parcel;
import android.os.Parcelable;

public class PropMutableKey<E> extends PropKey<E> {
	public static final Parcelable.Creator<PropMutableKey<?>> CREATOR = new Parcelable.Creator<PropMutableKey<?>>() {
		public final PropMutableKey<?> createFromParcel(Parcel in) {
			// The cast assumes PropKey.CREATOR rebuilds the concrete key class from the parcel.
			return (PropMutableKey<?>) PropKey.CREATOR.createFromParcel(in);
		}

		public final PropMutableKey<?>[] newArray(int size) {
			return new PropMutableKey<?>[size];
		}
	};

	public PropMutableKey() {
		super();
	}

	public PropMutableKey(final String groupName) {
		super(groupName);
	}

	/**
	 * name comes first, then groupName, matching PropKey's order.
	 */
	public PropMutableKey(final String name, final String groupName) {
		super(name, groupName);
	}

	public PropMutableKey(final String name, final E[] options) {
		super(name, options);
	}

	public PropMutableKey(final String name, final String groupName, final E[] options) {
		super(name, groupName, options);
	}
}
