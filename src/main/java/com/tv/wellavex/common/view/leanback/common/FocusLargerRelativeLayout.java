/*
 * An abstract RelativeLayout that reports an OK action to a KeyOkListener. It passes true for a
 * click and false for an ENTER or DPAD_CENTER key press. It can also zoom itself with focus
 * through ViewAnimations.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.focus.ViewAnimations;
import core.tv.app.ui.view.focus.widget.listener.KeyOkListener;

public abstract class FocusLargerRelativeLayout extends RelativeLayout {

    public KeyOkListener keyOkListener;

    public FocusLargerRelativeLayout(Context context) {
        this(context, null);
    }

    public FocusLargerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is installed through super; a later setOnClickListener call replaces it and ends
        // the click path to the listener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackOf(FocusLargerRelativeLayout.this) != null) {
                    callbackOf(FocusLargerRelativeLayout.this).onKeyOk(true);
                }
            }
        });
    }

    /**
     * A static accessor used by the anonymous click listener.
     */
    public static KeyOkListener callbackOf(FocusLargerRelativeLayout view) {
        return view.keyOkListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a key-down with a listener set is diverted, and the listener's result becomes the
        // return value. The matching key-up still goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyOkListener != null &&
                (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
            return keyOkListener.onKeyOk(false);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void setOnKeyOkListener(KeyOkListener listener) {
        keyOkListener = listener;
    }

    public void setSelfFocusListener(final float scale, final View.OnFocusChangeListener listener) {
        setFocusable(true);
        // Replaces any earlier focus listener. The given listener may be null and runs before the
        // zoom, and the same scale is passed to both zoomIn and zoomOut.
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (listener != null) {
                    listener.onFocusChange(view, hasFocus);
                }
                if (hasFocus) {
                    ViewAnimations.zoomIn(view, scale);
                } else {
                    ViewAnimations.zoomOut(view, scale);
                }
            }
        });
    }

}
