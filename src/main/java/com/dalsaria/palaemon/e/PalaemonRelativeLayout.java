/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.e;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dalsaria.palaemon.b.FocusBgRes;

/** com.dalsaria.gonzalez.layout.GonRelativeLayout that hands its key events to a palaemon key listener first and names its focus frame. */
public class PalaemonRelativeLayout extends com.dalsaria.gonzalez.layout.GonRelativeLayout implements com.dalsaria.palaemon.d.FocusBgResHolder {
    private com.dalsaria.palaemon.d.OnPalaemonKeyListener palaemonKeyListener;
    private FocusBgRes onFocusBgRes;

    public PalaemonRelativeLayout(Context context) {
        super(context);
    }

    public PalaemonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalaemonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ViewTreeObserver.OnGlobalFocusChangeListener globalFocusChangeListener;

    /** Tells the listener of every focus change below this layout, with the new focus's rect here. */
    public void setOnGlobalFocusChangedListner(final com.dalsaria.palaemon.delegate.RootFocusListeners.a_2 listener) {
        if (globalFocusChangeListener != null) {
            getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusChangeListener);
        }
        globalFocusChangeListener = (oldFocus, newFocus) -> {
            if (newFocus == null || !isAncestorOf(newFocus)) {
                return;
            }
            Rect to = new Rect();
            newFocus.getDrawingRect(to);
            offsetDescendantRectToMyCoords(newFocus, to);
            FocusBgRes res = newFocus instanceof com.dalsaria.palaemon.d.FocusBgResHolder ? ((com.dalsaria.palaemon.d.FocusBgResHolder) newFocus).getOnFocusBgRes() : null;
            listener.onGlobalFocusChanged(oldFocus, newFocus, res, to);
            listener.onGetFocusedViewPoint(newFocus);
        };
        getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusChangeListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (globalFocusChangeListener != null) {
            getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusChangeListener);
            getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (globalFocusChangeListener != null) {
            getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusChangeListener);
        }
        super.onDetachedFromWindow();
    }

    private boolean isAncestorOf(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == this) {
                return true;
            }
        }
        return false;
    }

    public void setPalaemonKeyListener(com.dalsaria.palaemon.d.OnPalaemonKeyListener listener) {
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
