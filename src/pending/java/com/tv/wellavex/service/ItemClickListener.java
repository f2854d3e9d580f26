/*
 * Opens the detail page for the highlighted video when a grid item is clicked, then dismisses the
 * dialog.
 */
package com.tv.wellavex.service;

import android.view.View;
import android.widget.AdapterView;

import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.utils.AppUtils;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    private BootRecommendedService service;

    ItemClickListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (service.videos != null && !service.videos.isEmpty()) {
            // The video comes from the service's selectedIndex, the index the D-pad keys move, not
            // from the position argument.
            BootRecommendedVideoData bootRecommendedVideoData = service.videos.get(service.selectedIndex);
            if (bootRecommendedVideoData != null) {
                // The last flag is true here, while the center key passes false.
                AppUtils.openDetailFromBoot(service.getApplicationContext(), bootRecommendedVideoData.getId(), true, true);
                service.dismiss();
            }
        }
    }
}
