/*
 * A RecyclerView that swallows every touch event, so neither the list nor its rows react to touch.
 */
package com.tv.wellavex.ui.smallvideo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoTouchScrollRecyclerView extends RecyclerView {
    public NoTouchScrollRecyclerView(Context context) {
        super(context);
    }

    public NoTouchScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super marks each event handled, so the list's own touch
        // handling and its child views never receive it.
        return true;
    }
}
