/*
 * A vertical item list driven by D-pad up and down. Each press moves selectedIndex by one and
 * restyles the old and new child. When the neighbour of the new selection is out of view, it also
 * starts a 350 ms Scroller run, which computeScroll applies frame by frame. Children added through
 * addView get consecutive ids from 256, an entry in views and a click listener. Focus changes
 * switch the selected child between the focused and selected styles.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.b_2;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class HomeShortVideoLeftView extends RelativeLayout
{


    private Scroller scroller;
    SparseArray<View> views;
    private int nextViewId = 256;
    private int itemHeight = 64;
    View focusedView;
    private int selectedIndex;

    public HomeShortVideoLeftView(Context context)
    {
        this(context,null);
    }

    public HomeShortVideoLeftView(Context context,AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HomeShortVideoLeftView(Context context,AttributeSet attrs,int defStyle)
    {
        super(context, attrs, defStyle);
        new Paint();
        scroller = new Scroller(context);
        views = new SparseArray<View>();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    /**
     * Only this one-argument overload gives the child an id, registers it and attaches the
     * listener.
     */
    @Override
    public void addView(View child)
    {
        super.addView(child);
        child.setId(nextViewId);
        views.put(nextViewId, child);
        nextViewId ++;
        child.setOnClickListener(new HomeItemClickListener(this,child));
    }

    /**
     * Each frame jumps to the Scroller's current offset and posts another redraw until the run
     * ends.
     */
    public void computeScroll()
    {
        if(scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Starts from the previous target, not the current offset, so quick presses add up: two
     * downward presses with step u aim 2u past the first start.
     */
    private void animateScroll( int dx, int dy )
    {
        scroller.startScroll(scroller.getFinalX(),scroller.getFinalY(), 0, dy, 350);
        invalidate();
    }


    private static void focusItem(View v)
    {
        if(v != null && v instanceof HomeItemView)
            ((HomeItemView)v).setFocusedStyle();
    }

    public static void unfocusItem(View v)
    {
        if(v != null && v instanceof HomeItemView)
            ((HomeItemView)v).setNormalStyle();
    }

    /**
     * No null check is needed, because instanceof is false for null.
     */
    public static void resetItem(View v)
    {
        if(v instanceof HomeItemView){
            ((HomeItemView) v).setSelectedStyle();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // An empty list leaves the key unconsumed.
        if(getChildCount() == 0)return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // At the first row the press is consumed, so focus does not leave the list
                    // upward.
                    if(selectedIndex == 0)return true;
                    selectedIndex--;
                    focusItem(getChildAt(selectedIndex));
                    unfocusItem(getChildAt(selectedIndex + 1));
                    b_2.a(getChildAt(selectedIndex), 38);
                    b_2.a(getChildAt(selectedIndex + 1), 30);

                    // The row above the new selection is hidden when its screen top is above this
                    // view's top, and that triggers a one-row scroll up.
                    if(selectedIndex - 1 >= 0)
                    {
                        View nextView = getChildAt(selectedIndex - 1);
                        int[] pt_a = new int[2];
                        nextView.getLocationOnScreen(pt_a);

                        int[] pt_b = new int[2];
                        getLocationOnScreen(pt_b);

                        boolean shouldScroll = pt_a[1] < pt_b[1];
                        if(shouldScroll)
                        {
                            animateScroll(0, b_2.b(-itemHeight));
                        }
                    }

                    return true;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if(selectedIndex == getChildCount() - 1)return true;

                    selectedIndex++;
                    unfocusItem(getChildAt(selectedIndex - 1));
                    focusItem(getChildAt(selectedIndex));
                    b_2.a(getChildAt(selectedIndex), 38);
                    b_2.a(getChildAt(selectedIndex - 1), 30);
                    // The row below the new selection counts as cut off when its screen top plus
                    // one converted row step passes this view's bottom edge.
                    if(selectedIndex + 1 <= getChildCount() - 1)
                    {
                        View nextView = getChildAt(selectedIndex + 1);
                        boolean shouldScrollDown = false;
                        if(nextView != null)
                        {
                            int[] pt_next = new int[2];
                            nextView.getLocationOnScreen(pt_next);
                            int[] pt_self = new int[2];
                            getLocationOnScreen(pt_self);
                            shouldScrollDown = pt_next[1] + b_2.b(itemHeight) > pt_self[1] + getHeight();
                        }
                        if(shouldScrollDown)
                        {
                            animateScroll(0, b_2.b(itemHeight));
                        }
                    }

                    return true;
                // Centre and Enter presses are consumed here and never reach
                // super.dispatchKeyEvent.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Gaining focus gives the selected child 38 and the focused style. Losing focus gives it 30
     * and the selected style, so the chosen row stays marked.
     */
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect)
    {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if(gainFocus)
        {
            b_2.a(getChildAt(selectedIndex), 38);
            focusItem(getChildAt(selectedIndex));
        }else
        {
            b_2.a(getChildAt(selectedIndex), 30);
            resetItem(getChildAt(selectedIndex));
        }
    }

}
