/*
 * Drives key-down navigation in BootRecommendedService's overlay. Left and right move
 * selectedIndex between 0 and itemCount - 1 and show only that item's indicator. Down moves focus
 * to the close button. Center marks the selected video watched and removes the overlay. Back
 * dismisses it.
 */
package com.tv.wellavex.service;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.utils.AppUtils;

final class BootRecommendedKeyListener implements View.OnKeyListener {
    private BootRecommendedService service;

    BootRecommendedKeyListener (BootRecommendedService bootRecommendedService) { this.service = bootRecommendedService; }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == 0) {
            // The switch uses the keyCode parameter: 21 is left, 20 down, 22 right, 23 center and
            // 4 back.
            switch (keyCode) {
                case 21:
                    // Left stops at index 0. hideIndicators runs first, so only the new indicator
                    // stays visible.
                    if (service.selectedIndex > 0) {
                        --service.selectedIndex;
                        service.hideIndicators();
                        // imageViews is read by selectedIndex, so it needs one indicator per item.
                        ImageView previousIndicator = (ImageView)service.imageViews.get(service.selectedIndex);
                        previousIndicator.setVisibility(View.VISIBLE);
                    }
                    return true;
                case 20:{
                    // btnClose is made focusable first, because requestFocus does not move focus
                    // to a view that cannot take it.
                    service.btnClose.setFocusable(true);
                    service.btnClose.requestFocus();
                    service.hideIndicators();
                    return true;
                }
                case 22:
                    // Right stops at itemCount - 1. With itemCount 3, the index goes 0, 1, 2 and
                    // then stays at 2.
                    if ((service.selectedIndex < service.itemCount -1)) {
                        ++service.selectedIndex;
                        service.hideIndicators();
                        ImageView nextIndicator = (ImageView)service.imageViews.get(service.selectedIndex);
                        nextIndicator.setVisibility(View.VISIBLE);
                    }

                    return true;
                case 23:
                    // With no videos the key is still consumed and nothing else happens. videoList
                    // is indexed by the same selectedIndex as the indicators.
                    if (service.videoList!= null && !service.videoList.isEmpty()) {
                        BootRecommendedVideoData videoData = (BootRecommendedVideoData)service.videoList.get(service.selectedIndex);
                        if (videoData != null) {//保存被观看状态
                            AppUtils.markWatched(service.getApplicationContext(), videoData.getId(), true);
                            //remove View
                            service.windowManager.removeView(service.rootLayout);
                            service.stopRecommendService();
                        }
                    }

                    return true;
                case 4:
                    service.dismiss();

                    return true;
            }
        }

        // Key-up events and keys not listed are not consumed.
        return false;
    }
}
