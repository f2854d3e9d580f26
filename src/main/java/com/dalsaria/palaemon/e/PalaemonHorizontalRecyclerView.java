/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.e;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


/**
 * com.dalsaria.gonzalez.view.GonRecyclerView that hands its key events to a palaemon key listener first and names its focus frame;
 * a horizontal list (XZenithHorizontalRecyclerView's base: its callers set no layout manager, the dashboard only in touch mode).
 */
public class PalaemonHorizontalRecyclerView extends com.dalsaria.gonzalez.view.GonRecyclerView implements com.dalsaria.palaemon.d.FocusBgResHolder {
    private com.dalsaria.palaemon.d.OnPalaemonKeyListener palaemonKeyListener;
    private com.dalsaria.palaemon.b.FocusBgRes onFocusBgRes;

    public PalaemonHorizontalRecyclerView(Context context) {
        super(context);
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
    }

    public PalaemonHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
    }

    public PalaemonHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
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
    public com.dalsaria.palaemon.b.FocusBgRes getOnFocusBgRes() {
        return onFocusBgRes;
    }

    @Override
    public void setOnFocusBgRes(com.dalsaria.palaemon.b.FocusBgRes res) {
        onFocusBgRes = res;
    }

    /** Scrolls to position and gives its item the focus once it is laid out. */
    public void setSelectedPosition(int position) {
        scrollToPosition(position);
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    /** The position of the item holding the focus, or -1. */
    public int getSelectedPosition() {
        View focused = getFocusedChild();
        return focused == null ? -1 : getChildAdapterPosition(focused);
    }

    /** Space between the items. */
    public void setHorizontalSpacing(int spacing) {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = spacing;
                }
            }
        });
    }

    private com.dalsaria.palaemon.delegate.RecyclerEdgeKeyListeners.a_2 edgeListener;
    private final View[] focusViews = new View[4];

    /** Told of a key that would move the focus out of the list. */
    public void setOnRecyclerViewPalaomenListener(com.dalsaria.palaemon.delegate.RecyclerEdgeKeyListeners.a_2 listener) {
        edgeListener = listener;
    }

    public void setFocusUpView(View view) {
        focusViews[0] = view;
    }

    public void setFocusDownView(View view) {
        focusViews[1] = view;
    }

    public void setFocusLeftView(View view) {
        focusViews[2] = view;
    }

    public void setFocusRightView(View view) {
        focusViews[3] = view;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (next == null || !isDescendant(next)) {
            int i = direction == FOCUS_UP ? 0 : direction == FOCUS_DOWN ? 1 : direction == FOCUS_LEFT ? 2 : direction == FOCUS_RIGHT ? 3 : -1;
            if (i >= 0 && focusViews[i] != null) {
                return focusViews[i];
            }
        }
        return next;
    }

    private boolean isDescendant(View view) {
        for (android.view.ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == this) {
                return true;
            }
        }
        return false;
    }

    /** A key that finds no next item inside the list goes to the edge listener first. */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (edgeListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            int direction = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ? FOCUS_UP
                    : event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ? FOCUS_DOWN
                    : event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ? FOCUS_LEFT
                    : event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ? FOCUS_RIGHT : -1;
            View focused = findFocus();
            if (direction != -1 && focused != null) {
                View next = super.focusSearch(focused, direction);
                if ((next == null || !isDescendant(next)) && edgeListener.onEdgeKeyEvent(event.getKeyCode())) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
