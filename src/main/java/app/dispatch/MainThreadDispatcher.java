/*
 * Posts each runnable to the main looper's queue, so it runs later on the UI thread, even when
 * dispatch is called from that thread.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * @Description: handle your code on Main-Thread
 */
public final class MainThreadDispatcher implements Dispatcher {

    public final static MainThreadDispatcher instance = new MainThreadDispatcher();
    public final static Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void dispatch(Runnable runnable) {
        handler.post(runnable);
    }


}
