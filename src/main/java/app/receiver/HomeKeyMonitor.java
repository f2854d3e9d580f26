/*
 * Listens for the system broadcast that closes system dialogs and passes its reason to a listener:
 * "homekey" goes to onHomeKey and "recentapps" to onRecentApps. setListener creates the receiver,
 * so register does nothing until setListener has been called. The registered flag makes repeated
 * register or unregister calls do nothing. Other reasons, a missing reason, or no listener are
 * ignored.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyMonitor {

    public final Context context;
    public final IntentFilter filter;
    /**
     * Tracks whether the current receiver is registered with the context.
     */
    public boolean registered = false;
    public HomeKeyListener listener;
    public SystemDialogReceiver receiver;

    public HomeKeyMonitor(final Context context) {
        this.context = context;
        filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public void register() {
        if (receiver != null && !registered) {
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public void unregister() {
        if (receiver != null && registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public void setListener(final HomeKeyListener listener) {
        this.listener = listener;
        // Each call creates a new receiver and drops the old reference. unregister acts on
        // whichever receiver is current.
        receiver = new SystemDialogReceiver();
    }

    public class SystemDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The action is checked again, even though the filter allows only this action.
            if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction())) {
                final String reason = intent.getStringExtra("reason");
                if (reason != null) {
                     // The listener is read when each broadcast arrives. Passing null to
                     // setListener still creates a receiver, and broadcasts are then dropped here.
                     if (listener != null) {
                        switch (reason) {
                            case "homekey":
                                listener.onHomeKey();
                                break;
                            case "recentapps":
                                listener.onRecentApps();
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks run on the main thread, because register passes no handler to registerReceiver.
     */
    public interface HomeKeyListener {

        public void onHomeKey();

        public void onRecentApps();

    }
}
