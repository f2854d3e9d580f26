/*
 * Process-wide singleton that forwards events to an EventReporter only once the initialized flag
 * is set, and reports network reconnects.
 */
package app.report;

import android.annotation.SuppressLint;

import app.report.handler.event.EventReporter;
import app.report.handler.network.NetworkListener;

import java.util.HashMap;

public class Controller {
    public boolean initialized = false;
    public EventReporter eventReporter;
    public NetworkListener networkListener;

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily,
     * exactly once, under class-loading locks.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static Controller INSTANCE = new Controller();
    }
    public static Controller getInstance() {
        return InstanceHolder.INSTANCE;
    }
    public void reportEvent(HashMap<String,String> map, String event) {
        if (checkInitialized()) {
            eventReporter.report(map, event);
        }
    }
    /**
     * Builds an exception only to print its stack trace, so callers get false and carry on without
     * a throw.
     */
    public final boolean checkInitialized() {
        if (initialized) {
            return true;
        }else{
            try {
                throw new Exception("you should init first");
            } catch (Exception e) {
                e.printStackTrace();
                return  false;
            }
        }
    }


    /**
     * Only a change to connected does anything. networkListener is called outside the
     * initialization check, so it must be set before this runs.
     */
    public void onNetworkChanged(boolean connected) {
        if (connected) {
            reportEvent(null, "network_connected");
            networkListener.onNetworkState(connected);
        }
    }
}
