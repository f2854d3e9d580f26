package com.ixraren.ottplayer.widget.springlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A column of a spring list. Left and right focus go to the neighbouring columns given by
 * setFocusView; the child that last took focus is kept under BaseMulitSpringListView.TAG_FOCUS so
 * that focus can come back to it.
 */
public class FixedFocusRecyclerView extends RecyclerView {

    /** Asked for the next focus when the list finds none inside itself. */
    public interface onFocusSearchFaildListener {
        View onFocusSearchFaildListener(ViewGroup parent, View focusedView, int direction);
    }

    private View preView;
    private View nextView;

    public FixedFocusRecyclerView(Context context) {
        super(context);
    }

    public FixedFocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedFocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFocusView(View preView, View nextView) {
        this.preView = preView;
        this.nextView = nextView;
    }

    /** Scrolls the item at position into view and gives it focus once it is laid out. */
    public void scrollAndFocusTo(final int position) {
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            }
        });
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        setTag(BaseMulitSpringListView.TAG_FOCUS, child);
        super.requestChildFocus(child, focused);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View neighbour = direction == FOCUS_LEFT ? preView : direction == FOCUS_RIGHT ? nextView : null;
        if (neighbour != null) {
            Object last = neighbour.getTag(BaseMulitSpringListView.TAG_FOCUS);
            return last instanceof View ? (View) last : neighbour;
        }
        return super.focusSearch(focused, direction);
    }
}
