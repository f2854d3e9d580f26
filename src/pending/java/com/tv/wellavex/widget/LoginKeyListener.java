/*
 * Handles remote-control keys on the HistoryView login header, acting only on key-down events.
 * Left and right are consumed so focus cannot move sideways. Up moves focus to focusTarget. Down
 * turns off focus on focusTarget and userHeader and calls initTabs(false). Enter or center runs
 * the account action and logs two click events.
 */
package com.tv.wellavex.widget;

import android.view.KeyEvent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class LoginKeyListener implements View.OnKeyListener {
    private HistoryView panel;

    LoginKeyListener(HistoryView panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up events and unlisted keys return false and go on to the view's default handling.
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    result = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    result = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    panel.focusTarget.setFocusable(true);
                    panel.focusTarget.requestFocus();
                    result = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    panel.focusTarget.setFocusable(false);
                    panel.userHeader.setFocusable(false);
                    panel.initTabs(false);
                    result = true;
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Enter and center leave result false, so these keys are not consumed and
                    // still reach the default handling.
                    panel.handleAccountClick();
                    com.c.b.b_2.a(panel.getContext(), "click_account");
                    TCAgent.onEvent(panel.getContext(), "click_account");
                    break;
            }
        }
        return result;
    }
}
