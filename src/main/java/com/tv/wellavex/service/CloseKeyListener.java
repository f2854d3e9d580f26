/*
 * Handles keys on the close button, which sits to the left of the no-remind button and below the
 * posters. Only key-down events are acted on: Back closes, Up returns to the posters, Left is
 * consumed and Right moves to the no-remind button.
 */
package com.tv.wellavex.service;

import android.view.KeyEvent;
import android.view.View;

final class CloseKeyListener implements View.OnKeyListener {
    private BootRecommendedService service;

    CloseKeyListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.service.closeDialog();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Making the button unfocusable lets focus leave it. Re-showing the card at
                // selectedIndex brings back the poster highlight that DPAD_DOWN in
                // RecommendKeyListener hid.
                this.service.closeButton.setFocusable(false);
                this.service.hideAllCards();
                this.service.cardViews.get(this.service.selectedIndex).setVisibility(View.VISIBLE);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT /*21*/:
                // Consumed so that focus cannot move further left from the close button.
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT /*22*/:
                this.service.noRemindButton.setFocusable(true);
                this.service.noRemindButton.requestFocus();
                return true;
            default:
                return false;
        }
    }
}
