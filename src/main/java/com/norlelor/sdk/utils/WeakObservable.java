/*
 * Holds listeners through weak references in an Observable, so registering here does not by itself
 * keep a listener reachable. Listeners are matched by identity against each reference's current
 * referent: adding skips or moves a duplicate, removal drops the first match, and forEach passes
 * live listeners to a consumer while pruning collected ones.
 */
package com.norlelor.sdk.utils;

import java.lang.ref.WeakReference;

/**
 * Observer for weak reference. when the observer is gc'ed, the reference will be removed automatically.
 */
public class WeakObservable<T> {

    public final Observable<WeakReference<T>> mObservable = new Observable<WeakReference<T>>();

    public boolean addListener(T listener) {
        if (listener == null) {
            return false;
        }

        synchronized (mObservable) {
            for (WeakReference<T> weakReference : mObservable.getListeners()) {
                // A listener already registered is not wrapped again, and the call returns true
                // without adding anything.
                if (weakReference.get() == listener) {
                    return true;
                }
            }

            return mObservable.addListener(new WeakReference<T>(listener));
        }
    }

    public boolean addListener(int index, T listener) {
        if (listener == null) {
            return false;
        }

        synchronized (mObservable) {
            // move the same listener to the index
            for (WeakReference<T> weakReference : mObservable.getListeners()) {
                if (weakReference.get() == listener) {
                    mObservable.removeListener(weakReference);
                    break;
                }
            }

            // When a duplicate was removed above, the index counts positions after that removal.
            return mObservable.addListener(index, new WeakReference<T>(listener));
        }
    }

    public boolean removeListener(T listener) {
        if (listener == null) {
            return false;
        }

        for (WeakReference<T> weakReference : mObservable.getListeners()) {
            if (listener == weakReference.get()) {
                return mObservable.removeListener(weakReference);
            }
        }

        return false;
    }
    
    public void clear() {
        mObservable.clear();
    }

    public void forEach(Consumer<T> consumer) {
        for (WeakReference<T> reference : mObservable.getListeners()) {
            T observer = reference.get();
            if (observer != null) {
                consumer.accept(observer);
            } else {
                // A null referent means the listener was garbage collected, so its stale reference
                // is dropped during this pass.
                mObservable.removeListener(reference);
            }
        }
    }

}
