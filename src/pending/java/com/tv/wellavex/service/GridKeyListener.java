/*
 * Handles remote-control keys for the recommendation grid shown by the service. It moves a single
 * visible selector through the service's selectors list, shifts focus to the close button, or
 * opens the chosen video.
 */
package com.tv.wellavex.service;

import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.utils.AppUtils;

final class GridKeyListener implements View.OnKeyListener {

    private BootRecommendedService service;

    GridKeyListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up events and other keys return false and pass on
        // to the view.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    service.dismiss();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // selectedIndex stays within 0 to count - 1; at either end the key is consumed
                    // but nothing moves.
                    if (service.selectedIndex > 0) {
                        service.selectedIndex--;
                        // Every selector is hidden before the new one is shown, so exactly one
                        // stays visible.
                        service.hideSelectors();
                        service.selectors.get(service.selectedIndex)
                                .setVisibility(View.VISIBLE);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (service.selectedIndex < service.count - 1) {
                        service.selectedIndex++;
                        service.hideSelectors();
                        service.selectors.get(service.selectedIndex)
                                .setVisibility(View.VISIBLE);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // The close button is made focusable first so that requestFocus can take
                    // effect.
                    service.closeButton.setFocusable(true);
                    service.closeButton.requestFocus();
                    service.hideSelectors();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // selectedIndex picks the video, so it must be a valid index into videos.
                    if (service.videos != null && !service.videos.isEmpty()) {
                        BootRecommendedVideoData bootRecommendedVideoData = service.videos.get(service.selectedIndex);
                        if (bootRecommendedVideoData != null) {
                            AppUtils.openDetailFromBoot(service.getApplicationContext(), bootRecommendedVideoData.getId(),
                                    true,
                                    false);
                            // The dialog view is removed directly rather than through dismiss,
                            // then the recommendation is stopped.
                            service.windowManager.removeView(service.dialogView);
                            service.stopRecommend();
                        }
                    }
                    return true;
            }
        }
        return false;
    }
}
