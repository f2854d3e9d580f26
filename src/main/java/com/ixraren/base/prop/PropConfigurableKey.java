/*
 * A PropMutableKey subtype with no fields or logic of its own, kept as a distinct type; each
 * constructor hands its arguments straight to PropMutableKey.
 */
package com.ixraren.base.prop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Same as a {@link PropMutableKey}.
 */
public class PropConfigurableKey<E> extends PropMutableKey<E> {
	public static final Parcelable.Creator<PropConfigurableKey<?>> CREATOR = new Parcelable.Creator<PropConfigurableKey<?>>() {
		public final PropConfigurableKey<?> createFromParcel(Parcel in) {
			// Unparceling is left to PropKey.CREATOR, which must build an instance of this class
			// for the cast to hold.
			return (PropConfigurableKey<?>) PropKey.CREATOR.createFromParcel(in);
		}

		public final PropConfigurableKey<?>[] newArray(int size) {
			return new PropConfigurableKey<?>[size];
		}
	};

	public PropConfigurableKey() {
		super();
	}

	public PropConfigurableKey(final String groupName) {
		super(groupName);
	}

	/**
	 * parent lands in PropMutableKey's groupName parameter.
	 */
	public PropConfigurableKey(final String name, final String parent) {
		super(name, parent);
	}

	public PropConfigurableKey(final String name, final E[] options) {
		super(name, options);
	}

	public PropConfigurableKey(final String name, final String parent, final E[] options) {
		super(name, parent, options);
	}
}
