/*
 * Colours the button's text white while it has focus, and a fixed other colour when it loses
 * focus.
 */
package com.tv.wellavex.view;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

final class ButtonFocusColorListener implements View.OnFocusChangeListener {
    private Button button;

    ButtonFocusColorListener(KeyboardLayout keyboardLayout, Button mButton) {
        this.button = mButton;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocused) {
        button.setTextColor(hasFocused ? Color.WHITE : Color.parseColor("#829bff"));
    }
}
