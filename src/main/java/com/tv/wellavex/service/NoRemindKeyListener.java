/*
 * Mirrors CloseKeyListener for the no-remind button and acts on key-down only. Back closes and Up
 * gives up focus and re-shows the selected poster card. Right is not consumed.
 */
package com.tv.wellavex.service;

import android.view.KeyEvent;
import android.view.View;

final class NoRemindKeyListener implements View.OnKeyListener {
    private BootRecommendedService service;

    NoRemindKeyListener(BootRecommendedService service) {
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
                this.service.noRemindButton.setFocusable(false);
                this.service.hideAllCards();
                this.service.cardViews.get(this.service.selectedIndex).setVisibility(View.VISIBLE);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT /*21*/:
                // The close button was made unfocusable when focus left it with Up, so it is made
                // focusable again before it can take focus.
                this.service.closeButton.setFocusable(true);
                this.service.closeButton.requestFocus();
                return true;
            default:
                return false;
        }
    }
}
