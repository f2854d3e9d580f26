package com.dalsaria.zenith.library.control.keylistener;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key events of an XZenith view, after its key sound; true consumes the event.
 */
public interface ZenithKeyListener {
    boolean onZenithKeyListener(View v, int keyCode, KeyEvent event);
}
