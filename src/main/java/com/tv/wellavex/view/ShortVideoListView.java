/*
 * A ListView that can swap the image of one visible row and that stops D-pad down presses at the
 * last item.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;

public class ShortVideoListView extends ListView {

    /**
     * 构造器
     */
    public ShortVideoListView(Context context) {
        super(context);
    }

    public ShortVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the background image of the item at the given position.
     */
    public final void highlightItem(boolean shouldHighlight, int position) {
        // position counts visible child views, not adapter rows; a row that is off screen gives
        // null and nothing changes.
        View item = getChildAt(position);
        if (item != null) {
            // Each row must be a RelativeLayout holding a RelativeLayout holding an ImageView,
            // each as first child, or a ClassCastException is thrown.
            RelativeLayout root = (RelativeLayout) item;
            RelativeLayout frame = (RelativeLayout) root.getChildAt(0);
            ImageView bg = (ImageView) frame.getChildAt(0);
            bg.setImageResource(R.drawable.sel_short_item);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // With 10 items and item 9 selected, the press is consumed so the selection stays put;
            // an adapter must be set.
            if (getSelectedItemPosition() == getAdapter().getCount() - 1) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
