/*
 * Appends the clicked view's text to the layout's input field; the view must be a Button, or the
 * cast fails.
 */
package com.tv.wellavex.view;

import android.view.View;
import android.widget.Button;

final class KeyboardClickListener implements View.OnClickListener {
    private KeyboardLayout layout;

    KeyboardClickListener(KeyboardLayout keyboardLayout) {
        this.layout = keyboardLayout;
    }

    @Override
    public void onClick(View view) {
        layout.inputEdit.append(((Button) view).getText().toString());
    }
}
