/*
 * Opens the detail page for the chosen recommended video and then closes the overlay. The video
 * comes from the service's selectedIndex, which the key listener moves, not from the clicked
 * position. Nothing happens when the list is empty or that entry is null.
 */
package com.tv.wellavex.service;

import android.view.View;
import android.widget.AdapterView;

import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.utils.AppUtils;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    private BootRecommendedService service;

    RecommendItemClickListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.service.videos != null && !this.service.videos.isEmpty()) {
            BootRecommendedVideoData data = this.service.videos.get(this.service.selectedIndex);
            if (data != null) {
                AppUtils.openDetailBooted(this.service.getApplicationContext(), data.getId(), true);
                this.service.closeDialog();
            }
        }
    }
}
