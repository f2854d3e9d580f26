/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.e;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.palaemon.b.FocusBgRes;

/** com.dalsaria.gonzalez.view.GonViewPager that hands its key events to a palaemon key listener first and names its focus frame. */
public class PalaemonViewPager extends com.dalsaria.gonzalez.view.GonViewPager implements com.dalsaria.palaemon.d.FocusBgResHolder {
    private com.dalsaria.palaemon.d.OnPalaemonKeyListener palaemonKeyListener;
    private FocusBgRes onFocusBgRes;
    private boolean disableKeyEvent;

    public PalaemonViewPager(Context context) {
        super(context);
    }

    public PalaemonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPalaemonKeyListener(com.dalsaria.palaemon.d.OnPalaemonKeyListener listener) {
        palaemonKeyListener = listener;
    }

    /** While set, the pager turns no pages by keys (the children still get them). */
    public void setDisableKeyEvent(boolean disableKeyEvent) {
        this.disableKeyEvent = disableKeyEvent;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return !disableKeyEvent && super.executeKeyEvent(event);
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
}
