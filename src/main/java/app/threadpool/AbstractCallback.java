/*
 * Base for result callbacks: subclasses implement onSuccess and onError, and callers report
 * through notifySuccess and onFailed, which swallow anything the handlers throw. dispatcher
 * defaults to the main-thread dispatcher, but these methods call the handlers directly without
 * using it.
 */
package app.threadpool;

import androidx.annotation.Nullable;

import app.dispatch.Dispatcher;
import app.dispatch.Dispatchers;

public abstract class AbstractCallback<T> {

    public static final String SUCCESS_KEY = "instanceof";

    // if you don't set, use main thread as default
    public Dispatcher dispatcher;

    public AbstractCallback() {
        this(Dispatchers.mainThread);
    }

    public final void onFailed(final Throwable tx) {
        try {
            onError(tx);
        } catch (Throwable tx1) {
            //ignore;
        }
    }

    public final void notifySuccess(final T result) {
        try {
            onSuccess(result);
        } catch (Throwable tx) {
            // ignore
        }
    }

    /**
     * Passing null leaves dispatcher null; the main-thread default applies only through the
     * no-argument constructor.
     */
    public AbstractCallback(@Nullable  Dispatcher dispatcher) {
        if (dispatcher != null) {
            this.dispatcher = dispatcher;
        }
    }

    public abstract void onSuccess(final T result);

    public abstract void onError(final Throwable error);

}
