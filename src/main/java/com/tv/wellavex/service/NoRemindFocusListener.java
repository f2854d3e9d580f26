/*
 * Shows the no-remind button's focused state with white text on its focus drawable. When focus is
 * lost, the text is dimmed to half-transparent white and background resource 0 clears the
 * drawable.
 */
package com.tv.wellavex.service;

import android.graphics.Color;
import android.view.View;

import com.tv.wellavex.R;

final class NoRemindFocusListener implements View.OnFocusChangeListener {
    private BootRecommendedService service;

    NoRemindFocusListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.service.noRemindButton.setTextColor(Color.WHITE);
            this.service.noRemindButton.setBackgroundResource(R.drawable.btn_no_remind_fouce);
            return;
        }
        this.service.noRemindButton.setTextColor(Color.parseColor("#7fffffff"));
        this.service.noRemindButton.setBackgroundResource(0);
    }
}
