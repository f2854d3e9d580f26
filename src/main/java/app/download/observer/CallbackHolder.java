/*
 * Lazily creates one shared holder for a DownloadListener, using double-checked locking on a
 * volatile field. The callback is assigned through its public field, and getCallback returns null
 * until then.
 */
package app.download.observer;

public class CallbackHolder {
    public static volatile CallbackHolder instance;
    public DownloadListener callback;

    public static CallbackHolder getInstance() {
        if (instance == null) {
            synchronized (CallbackHolder.class) {
                if (instance == null) {
                    instance = new CallbackHolder();
                }
            }
        }
        return instance;
    }


    public DownloadListener getCallback() {
        return callback;
    }

}
