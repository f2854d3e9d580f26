package app.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread. */
public class ThreadUtils2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Queues runnable on the main thread, after what is already queued. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs runnable now when on the main thread, else queues it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable) { runOnUiThread(runnable); }
    public static void runOnMainThread(Runnable runnable) { runOnUiThread(runnable); }
    public static void runOnUi(Runnable runnable) { runOnUiThread(runnable); }
}
