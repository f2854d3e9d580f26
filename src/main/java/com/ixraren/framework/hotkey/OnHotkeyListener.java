package com.ixraren.framework.hotkey;

import android.view.KeyEvent;

/** An application's handler of hotkeys; true consumes the key. */
public interface OnHotkeyListener {
    boolean handleKeyEvent(KeyEvent event);
}
