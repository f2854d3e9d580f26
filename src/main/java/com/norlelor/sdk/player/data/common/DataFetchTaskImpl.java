/*
 * Wraps a native fetch task whose handle is kept in mFetchTaskObj, with call, callsync and
 * cancelTask each forwarding to a native method. All instances share one static Handler, created
 * once under the class lock. When an instance is finalized, its handle is posted to that Handler
 * in a ReleaseRunnable, so the native reference is released on the Handler's looper thread instead
 * of the thread running finalize.
 */
package com.norlelor.sdk.player.data.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class DataFetchTaskImpl implements IAPIDataFetchTask {
    public long mFetchTaskObj;
    public static Handler mHandler;

    public DataFetchTaskImpl() {
        // The class lock makes sure only the first constructor creates the shared Handler. That
        // Handler binds to the constructing thread's looper if that thread has one; otherwise a
        // dedicated "dataFetchRelease" HandlerThread is started and its looper is used.
        synchronized (DataFetchTaskImpl.class) {
            if (mHandler == null) {
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    HandlerThread t2 = new HandlerThread("dataFetchRelease");
                    t2.start();
                    looper = t2.getLooper();
                }
                mHandler = new Handler(looper);
            }
        }
    }

    @Override
    public void call() {
        native_fetchcall();
    }

    @Override
    public void callsync() {
        native_fetchcallsync();
    }

    @Override
    public void cancelTask() {
        native_fetchcancelTask();
    }
    
    /**
     * 切换到辅助线程，释放C++层的任务引用
     */
    public static class ReleaseRunnable implements Runnable {
        public long mFetchTaskRef;
        
        public ReleaseRunnable(long ref) {
            mFetchTaskRef = ref;
        }

        @Override
        public void run() {
            // A zero handle means there is no native reference, so nothing is released.
            if (mFetchTaskRef != 0) {
                native_releaseFetchTaskRef(mFetchTaskRef);
            }
        }
    }

    public static native void native_releaseFetchTaskRef(long ref);

    @Override
    public void finalize() throws Throwable {
        if (mHandler != null) {
            mHandler.post(new ReleaseRunnable(mFetchTaskObj));
        }
        super.finalize();
    }

    private native void native_fetchcallsync();

    private native void native_fetchcall();

    private native void native_fetchcancelTask();

}
