package com.ixraren.base.util.thread;

import android.os.Handler;
import android.os.HandlerThread;

/** One shared background thread for short jobs of the player modules. */
public class WorkThread {
    private static Handler sHandler;

    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("WorkThread");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }
}
