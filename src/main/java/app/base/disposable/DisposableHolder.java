/*
 * Collects RxJava disposables into one set and disposes them all together when destroy or
 * onCompatComplete runs; attachView hands this holder to a PlayerHost. Every access to the set is
 * synchronized on the set itself.
 */
package app.base.disposable;

import android.util.Log;

import app.mvp.view.PlayerHost;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class DisposableHolder implements DisposableHost {

    public static final String TAG = "b";

    /**
     * Backed by a WeakHashMap, so a disposable can drop out of the set once nothing else holds it
     * strongly.
     */
    public final Set<Disposable> disposables = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Disposes each entry and swallows any Throwable, so one failing dispose cannot stop the rest;
     * each entry is removed through the iterator, which leaves the set empty.
     */
    public void onCompatComplete() {
        synchronized (disposables) {
            Iterator<Disposable> iterator = disposables.iterator();
            while (iterator.hasNext()) {
                Disposable disposable = iterator.next();
                Log.i(TAG, "closeAllTask[disposableSet]: " + disposable);
                try {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                } catch (Throwable ignored) {
                }

                iterator.remove();
            }
        }
    }

    @Override
    public void destroy() {
        onCompatComplete();
    }

    /**
     * The other name the presenters call addDisposable by.
     */
    public void setDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addDisposable(Disposable disposable) {
        // Null is ignored.
        if (disposable == null) return;
        synchronized (disposables) {
            disposables.add(disposable);
        }
    }

    public void onRadioItemSelected(PlayerHost host) {
        host.onRadioItemSelected(this);
    }

    /** The attach under the name the screens call it by. */
    public void attachView(PlayerHost host) {
        onRadioItemSelected(host);
    }
}
