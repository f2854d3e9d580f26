/*
 * Static Bluetooth UI helpers: they map a connection state code to a string resource, show or
 * reuse a disconnect confirmation dialog, and report an error by broadcast rather than by a
 * dialog. The private constructor keeps the class from being instantiated.
 */
package com.ixraren.framework.bluetooth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.UserHandle;

import com.tv.wellavex.R;

final class Utils {
    static final boolean D = true;
    static final boolean V = false;

    private Utils() {}

    /**
     * Maps 0 to disconnected, 1 to connecting, 2 to connected and 3 to disconnecting; any other
     * value yields 0, which is not a valid resource id.
     */
    static int getConnectionStateSummary(int connectionState) {
        switch (connectionState) {
            case 0:
                return R.string.bluetooth_disconnected;
            case 3:
                return R.string.bluetooth_disconnecting;
            case 2:
                return R.string.bluetooth_connected;
            case 1:
                return R.string.bluetooth_connecting;
            default:
                return 0;
        }
    }

    /**
     * Creates the dialog when dialog is null and otherwise reuses the passed one, so callers keep
     * the returned instance and pass it back; on reuse only the positive listener is swapped, and
     * the cancel button set at creation stays.
     */
    static AlertDialog showDisconnectDialog(Context context,
            AlertDialog dialog,
            DialogInterface.OnClickListener disconnectListener,
            CharSequence title, CharSequence message) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setPositiveButton(android.R.string.ok, disconnectListener)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // replace the listener of the positive button
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getText(android.R.string.ok),
                    disconnectListener);
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    static void showConnectingError(Context context, String name) {
        showError(context, name, R.string.bluetooth_connecting_error_message);
    }

    static void showError(Context context, String name, int messageResId) {
        // The name fills the format argument of the message resource; the text goes out as a
        // sticky broadcast to the current user under the Message extra, so a receiver registered
        // later still gets the last error.
        String message = context.getString(messageResId, name);
        final String ACTION_BLUETOOTH_ERROR =
                "com.ixraren.framework.bluetooth.ERROR_ACTION";
        Intent intent = new Intent(ACTION_BLUETOOTH_ERROR);
        intent.putExtra("Message", message);
        context.sendStickyBroadcastAsUser(intent, UserHandle.CURRENT);
    }
}
