/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.e;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.palaemon.b.FocusBgRes;

/**
 * com.dalsaria.gonzalez.view.GonRecyclerView that hands its key events to a palaemon key listener first and names its focus frame;
 * a vertical list (XZenithVerticalRecyclerView's base: its callers set no layout manager).
 */
public class PalaemonVerticalRecyclerView extends com.dalsaria.gonzalez.view.GonRecyclerView implements com.dalsaria.palaemon.d.FocusBgResHolder {
    private com.dalsaria.palaemon.d.OnPalaemonKeyListener palaemonKeyListener;
    private FocusBgRes onFocusBgRes;

    public PalaemonVerticalRecyclerView(Context context) {
        super(context);
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
    }

    public PalaemonVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
    }

    public PalaemonVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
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

    /** The view (by id) that takes focus when moving up out of the list. */
    public void setFocusUpId(int id) {
        setNextFocusUpId(id);
    }
}
