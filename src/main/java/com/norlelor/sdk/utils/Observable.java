/*
 * Keeps a duplicate-free listener list in insertion order until the first prioritized add. After
 * that, a parallel priority list keeps listeners sorted from highest to lowest priority. Every
 * change locks on the instance, and getListeners returns a copy that callers can iterate while the
 * list changes.
 */
package com.norlelor.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public class Observable<T> {

	public final static String TAG = "PlayerUtils/Observable<T>";

	public final List<T> mListeners = new ArrayList<T>();

	public List<Integer> mPriorities;

	public boolean addListener(T listener) {
		if (listener == null) {
			return false;
		}
		synchronized (this) {
			if (mPriorities != null) {
				// Once priorities are in use, an add without a priority counts as priority 0.
				addListener(0, listener);
			} else {
				if (!mListeners.contains(listener)) {
					mListeners.add(listener);
				}
			}
		}

		return true;
	}

	public boolean addListener(int priority, T listener) {
		if (listener == null) {
			return false;
		}
		synchronized (this) {
			if (!mListeners.contains(listener)) {
				if (mPriorities == null) {
					// Listeners added earlier get priority 0, so both lists stay index-aligned.
					mPriorities = new ArrayList<Integer>(mListeners.size());

					for (int i = 0; i < mListeners.size(); i++) {
						mPriorities.add(0);
					}
				}

				for (int i = 0; i < mPriorities.size(); i++) {
					// A new listener goes before the first lower priority, so equal priorities
					// keep insertion order; for example, adding priority 3 to [5, 0] gives [5, 3,
					// 0].
					if (mPriorities.get(i) < priority) {
						mListeners.add(i, listener);
						mPriorities.add(i, priority);
						return true;
					}
				}

				mListeners.add(listener);
				mPriorities.add(priority);
			}
		}

		return true;
	}

	public synchronized boolean removeListener(T listener) {
		int i = mListeners.indexOf(listener);
		if (i >= 0) {
			mListeners.remove(i);
			if (mPriorities != null) {
				mPriorities.remove(i);
			}
			return true;
		}
		return false;
	}

	public synchronized void clear() {
		mListeners.clear();
		// Setting priorities to null returns later adds to plain insertion order.
		mPriorities = null;
	}

	public final synchronized List<T> getListeners() {
		return new ArrayList<T>(mListeners);
	}

}
