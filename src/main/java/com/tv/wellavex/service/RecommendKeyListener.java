/*
 * Drives poster selection by hand. Key-down events move the service's selectedIndex and show only
 * that card's highlight view, Down passes focus to the close button, and Center opens the selected
 * video. Left and Right are consumed even at the ends, so the grid's own selection never moves,
 * and selectedIndex stays within 0 to movieCount - 1.
 */
package com.tv.wellavex.service;

import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.utils.AppUtils;

final class RecommendKeyListener implements View.OnKeyListener {
    private BootRecommendedService service;

    RecommendKeyListener(BootRecommendedService service) {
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
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // The close button is made focusable first because Up from the buttons turns that
                // off. Hiding all cards leaves no poster highlighted while a button has focus.
                this.service.closeButton.setFocusable(true);
                this.service.closeButton.requestFocus();
                this.service.hideAllCards();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT /*21*/:
                // With three posters, Left at index 0 does nothing and Left at 2 moves to 1.
                if (this.service.selectedIndex > 0) {
                    BootRecommendedService bootRecommendedService = this.service;
                    bootRecommendedService.selectedIndex--;
                    this.service.hideAllCards();
                    this.service.cardViews.get(this.service.selectedIndex).setVisibility(View.VISIBLE);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT /*22*/:
                // movieCount is 3 after a successful load, so index 2 is the last one Right can
                // reach.
                if (this.service.selectedIndex < this.service.movieCount - 1) {
                    BootRecommendedService bootRecommendedService2 = this.service;
                    bootRecommendedService2.selectedIndex++;
                    this.service.hideAllCards();
                    this.service.cardViews.get(this.service.selectedIndex).setVisibility(View.VISIBLE);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER /*23*/:
                if (this.service.videos != null && !this.service.videos.isEmpty()) {
                    BootRecommendedVideoData data = this.service.videos.get(this.service.selectedIndex);
                    if (data != null) {
                        // Opens the detail page, then removes rootView and stops the service
                        // directly instead of calling closeDialog.
                        AppUtils.openDetailBooted(this.service.getApplicationContext(), data.getId(), true);
                        this.service.windowManager.removeView(this.service.rootView);
                        this.service.stopRecommendService();
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
