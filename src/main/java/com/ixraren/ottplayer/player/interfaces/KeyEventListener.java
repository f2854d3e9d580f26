package com.ixraren.ottplayer.player.interfaces;

import android.view.KeyEvent;

/** Takes every key of a player view in place of its own handling. */
public interface KeyEventListener {
    boolean dispatchKeyEvent(KeyEvent event);
}
