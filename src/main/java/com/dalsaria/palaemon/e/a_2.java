/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.e;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


/** com.dalsaria.gonzalez.view.GonRecyclerView that hands its key events to a palaemon key listener first and names its focus frame. */
public class a_2 extends com.dalsaria.gonzalez.view.GonRecyclerView implements com.dalsaria.palaemon.d.d {
    private com.dalsaria.palaemon.d.c palaemonKeyListener;
    private com.dalsaria.palaemon.b.a_2 onFocusBgRes;

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPalaemonKeyListener(com.dalsaria.palaemon.d.c listener) {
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
    public com.dalsaria.palaemon.b.a_2 getOnFocusBgRes() {
        return onFocusBgRes;
    }

    @Override
    public void setOnFocusBgRes(com.dalsaria.palaemon.b.a_2 res) {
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
}
