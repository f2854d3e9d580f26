package com.ixraren.framework.hotkey;

import android.content.Context;
import android.view.KeyEvent;

/** One link of the hotkey handling chain: it consumes a key or dispatches it to the next link. */
abstract class KeyHandler {
    private KeyHandler mNext;

    /** Links next after this one and gives it back, for chaining. */
    KeyHandler setNext(KeyHandler next) {
        mNext = next;
        return next;
    }

    public abstract boolean handleKey(KeyEvent event, Context context);

    /** Hands the key to the next link; false when there is none. */
    protected boolean dispatch(KeyEvent event, Context context) {
        return mNext != null && mNext.handleKey(event, context);
    }
}
