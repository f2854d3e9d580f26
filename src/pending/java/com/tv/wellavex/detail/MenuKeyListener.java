/*
 * Handles key-down events on the HistoryView header: up, left and right are swallowed, down moves
 * focus from the header to the grid, and center or enter act as a header click.
 */
package com.tv.wellavex.detail;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {
    private HistoryView host;

    MenuKeyListener (HistoryView historyView) {
        this.host = historyView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Action 0 is ACTION_DOWN, so key-up events and unlisted keys return false and go on to
        // default handling.
        if (event.getAction() == 0) {
            switch (event.getKeyCode()) {
                case 19:
                    return true;
                case 20:
                    // The header is made unfocusable before focus moves to the grid, so focus does
                    // not settle back on it.
                    host.userHeader.setFocusable(false);
                    host.focusGridView();
                    return true;
                case 21:
                    return true;
                case 22:
                    return true;
                case 23:
                    host.handleHeaderClick();
                    return true;
                case 66:
                    host.handleHeaderClick();
                    return true;
            }
        }

        return false;
    }
}
