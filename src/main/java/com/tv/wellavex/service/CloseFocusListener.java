/*
 * Shows the close button's focused state with white text on the focus drawable. When focus is
 * lost, background resource 0 clears the drawable and the text is dimmed to #7fffffff, which is
 * white at alpha 0x7f.
 */
package com.tv.wellavex.service;

import android.graphics.Color;
import android.view.View;

import com.tv.wellavex.R;

final class CloseFocusListener implements View.OnFocusChangeListener {
    private BootRecommendedService service;

    CloseFocusListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.service.closeButton.setTextColor(Color.WHITE);
            this.service.closeButton.setBackgroundResource(R.drawable.btn_recommend_close_fouce);
            return;
        }
        this.service.closeButton.setBackgroundResource(0);
        this.service.closeButton.setTextColor(Color.parseColor("#7fffffff"));
    }
}
