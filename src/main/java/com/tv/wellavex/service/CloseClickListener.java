/*
 * Forwards a click on the close button to BootRecommendedService.closeDialog, the same call the
 * Back key makes on that button.
 */
package com.tv.wellavex.service;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private BootRecommendedService service;

    CloseClickListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        this.service.closeDialog();
    }
}
