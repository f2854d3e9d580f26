package com.lanvezo.app.view;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/** A main-thread handler that holds its owner weakly. */
public class WeakHandler<T> extends Handler {
	private final WeakReference<T> owner;

	public WeakHandler(T owner) {
		super(Looper.getMainLooper());
		this.owner = new WeakReference<>(owner);
	}

	public T get() {
		return owner.get();
	}

	public T getOwner() {
		return owner.get();
	}
}
