/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.f;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.b.FocusBgRes;

/** com.dalsaria.gonzalez.view.GonTextView that hands its key events to a palaemon key listener first and names its focus frame. */
public class PalaemonTextView extends com.dalsaria.gonzalez.view.GonTextView implements com.dalsaria.palaemon.d.FocusBgResHolder {
    private com.dalsaria.palaemon.d.OnPalaemonKeyListener palaemonKeyListener;
    private FocusBgRes onFocusBgRes;

    public PalaemonTextView(Context context) {
        super(context);
    }

    public PalaemonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalaemonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPalaemonKeyListener(com.dalsaria.palaemon.d.OnPalaemonKeyListener listener) {
        palaemonKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (palaemonKeyListener != null && palaemonKeyListener.onPalaemonKeyListener(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public FocusBgRes getOnFocusBgRes() {
        return onFocusBgRes;
    }

    @Override
    public void setOnFocusBgRes(FocusBgRes res) {
        onFocusBgRes = res;
    }

    private View[] focusViews = new View[4];

    /** The view that takes focus when moving up from this one. */
    public void setFocusUpView(View view) {
        focusViews[0] = view;
    }

    /** The view that takes focus when moving down from this one. */
    public void setFocusDownView(View view) {
        focusViews[1] = view;
    }

    /** The view that takes focus when moving left from this one. */
    public void setFocusLeftView(View view) {
        focusViews[2] = view;
    }

    /** The view that takes focus when moving right from this one. */
    public void setFocusRightView(View view) {
        focusViews[3] = view;
    }

    @Override
    public View focusSearch(int direction) {
        int i = direction == FOCUS_UP ? 0 : direction == FOCUS_DOWN ? 1 : direction == FOCUS_LEFT ? 2 : direction == FOCUS_RIGHT ? 3 : -1;
        if (i >= 0 && focusViews[i] != null) {
            return focusViews[i];
        }
        return super.focusSearch(direction);
    }
}
