package com.norlelor.video.player.feature.ui.overlay;

import android.view.KeyEvent;

/**
 * An overlay that takes keys through PlayerKeyController: it may claim a key, then handles it.
 */
public interface IKeyController {
    boolean onInterceptKeyEvent(KeyEvent event);

    boolean dispatchKeyEvent(KeyEvent event);
}
