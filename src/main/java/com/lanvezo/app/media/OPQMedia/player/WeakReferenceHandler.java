package com.lanvezo.app.media.OPQMedia.player;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/** A main-thread handler that holds its target weakly. */
public class WeakReferenceHandler<T> extends Handler {
	private final WeakReference<T> target;

	public WeakReferenceHandler(T target) {
		super(Looper.getMainLooper());
		this.target = new WeakReference<>(target);
	}

	public T get() {
		return target.get();
	}
}
