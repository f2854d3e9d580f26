/*
 * Turns the system's close-system-dialogs broadcast into a callback on an OnCloseListener.
 * setListener must run first, because it is what builds the DialogReceiver. After that, register
 * and unregister attach and detach that receiver on the stored Context, and the registered flag
 * makes repeated calls harmless. The inner receiver looks up the listener through getListener each
 * time a broadcast arrives.
 */
package app.dialog2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class SystemDialogWatcher {
    public OnCloseListener listener;
    public Context context;
    public IntentFilter filter;
    public boolean registered = false;
    public DialogReceiver receiver;

    public SystemDialogWatcher(Context context) {
        this.context = context;
        // The filter admits only this one action, and onReceive checks the action again before
        // calling the listener.
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public void unregister() {
        if (this.receiver != null && this.registered) {
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    public void register() {
        if (this.receiver != null && !this.registered) {
            this.context.registerReceiver(this.receiver, this.filter);
            this.registered = true;
        }
    }

    public static OnCloseListener getListener(SystemDialogWatcher watcher) {
        return watcher.listener;
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
        // Each call builds a fresh receiver; until this has run once, register does nothing.
        this.receiver = new DialogReceiver();
    }

    public interface OnCloseListener {
        void onDialogClosed();
    }

    public class DialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction()) && SystemDialogWatcher.getListener(SystemDialogWatcher.this) != null) {
                SystemDialogWatcher.getListener(SystemDialogWatcher.this).onDialogClosed();
            }
        }
    }
}
