/*
 * Highlights the HistoryView login header while it has focus by changing userNameText's color and
 * showing focusImage. Losing focus dims the text and hides the image.
 */
package com.tv.wellavex.widget;

import android.graphics.Color;
import android.view.View;

import com.tv.wellavex.R;

final class LoginHeaderFocusListener implements View.OnFocusChangeListener {
    private HistoryView panel;

    LoginHeaderFocusListener(HistoryView panel) {
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // #f5f5f5 is opaque near-white. The unfocused #4dffffff is white with alpha 0x4d,
            // which is 77/255, about 30 percent opacity.
            panel.userNameText.setTextColor(Color.parseColor("#f5f5f5"));

            panel.focusImage.setVisibility(View.VISIBLE);
            panel.focusImage.setBackgroundResource(R.drawable.user_login_header_focus);
        } else {
            panel.userNameText.setTextColor(Color.parseColor("#4dffffff"));
            panel.focusImage.setVisibility(View.GONE);
        }
    }
}
