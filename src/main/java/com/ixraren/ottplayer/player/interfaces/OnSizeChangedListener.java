package com.ixraren.ottplayer.player.interfaces;

import android.view.KeyEvent;

/** Hears the keys that ask a player view to leave or enter full screen. */
public interface OnSizeChangedListener {
    void handleKeyEvent(KeyEvent event);
}
