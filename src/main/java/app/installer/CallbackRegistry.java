package app.installer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the download and install status of an ad's app to the views that show it.
 */
public class CallbackRegistry {
    private static final CallbackRegistry instance = new CallbackRegistry();
    private final List<InstallListener> listeners = new CopyOnWriteArrayList<>();

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public void addListener(InstallListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(InstallListener listener) {
        listeners.remove(listener);
    }

    public void notifyStatus(String status, int progress) {
        for (InstallListener listener : listeners) {
            listener.onStatus(status, progress);
        }
    }
}
