/*
 * Clicks the stored button when run, which fires its click listener.
 */
package com.tv.wellavex.view;

import android.widget.Button;

final class ButtonClickRunnable implements Runnable {
    private Button button;

    ButtonClickRunnable(KeyboardLayout layout, Button mButton) {
        button = mButton;
    }

    @Override
    public void run() {
        button.performClick();
    }
}
