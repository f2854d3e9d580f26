package com.ixraren.framework.hotkey;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

/**
 * The hotkey service's handling of a key: first the checks for first-time setup, channel scans and
 * the boot ad, then the applications' registered hotkey callbacks, by priority.
 */
class KeyHandlerImpl extends KeyHandler {
    static final String TAG = "KeyHandler";

    private final KeyHandler mChain = new FirstAndSearchingHandler();

    KeyHandlerImpl(Context context) {
        mChain.setNext(new KeyHandler() {
            @Override
            public boolean handleKey(KeyEvent event, Context ctx) {
                Log.i(TAG, "notify hotkey callbacks " + event.getKeyCode());
                return HotkeyManager.getInstance(ctx).notifyHotkeyListener(event);
            }
        });
    }

    @Override
    public boolean handleKey(KeyEvent event, Context context) {
        return mChain.handleKey(event, context);
    }
}
