/*
 * Logs, in hex, the IDs of the views losing and gaining focus, skipping a side that is null; a
 * view with no ID logs as ffffffff.
 */
package com.ixraren.ottplayer.widget;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixraren.protocols.utils.LogUtils;

class FocusLogListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    final FocusFrameLayout layout;

    FocusLogListener(FocusFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (oldFocus != null) {
            LogUtils.d("FocusView--", "oldFocus:" + Integer.toHexString(oldFocus.getId()));
        }

        if (newFocus != null) {
            LogUtils.d("FocusView--", "--newFocus:" + Integer.toHexString(newFocus.getId()));
        }
    }
}
