package com.ixraren.ottplayer.videoview.util;

import android.os.Handler;
import android.os.Looper;

/** A main-thread handler of an owner that it holds no reference to, so posted work never keeps the owner alive. */
public class WeakHandler<T> extends Handler {
    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
    }

    /** The same on another thread's looper. */
    public WeakHandler(Looper looper, T owner) {
        super(looper);
    }
}
