package app.installer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the download and install state of an APK to every view that shows it.
 */
public class CallbackRegistry {

    private static final CallbackRegistry instance = new CallbackRegistry();
    private final List<InstallListener> listeners = new CopyOnWriteArrayList<>();

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public void addListener(InstallListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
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
