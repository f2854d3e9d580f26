/*
 * Provides a vertically scrolling menu container that tags each child added through addView with a
 * sequential id, records it by that id and attaches a click listener. Vertical finger drags scroll
 * the content, clamped between the top and a limit that grows with the child count. Moves that are
 * more horizontal than vertical are intercepted. The touch handlers share lastTouchY. Gaining or
 * losing focus restyles the child at selectedIndex: indexes 0 and 1 are handled as image views and
 * the rest as MenuTextView items.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class VerticalMenuList extends RelativeLayout
{
    private Scroller scroller;

    private int itemHeight = 118;

    /**
     * Maps each id assigned in addView to its child; re-adding a view stores it under a new id
     * while its old key stays.
     */
    SparseArray<View> viewsById;

    /**
     * Starts at 2, so by default focus changes take the MenuTextView branch rather than the image
     * branches.
     */
    int selectedIndex = 2;

    /**
     * First id handed out; each addView uses the current value and then increments it.
     */
    private int nextViewId = 256;

    View firstChild;

    /**
     * Cleared by the first addView so firstChild is set only once.
     */
    private boolean firstViewPending = true;

    private boolean isDragging = false;

    private boolean isScrolling = false;

    private float lastTouchY = 0;
    private float downX = 0;
    private float touchStartY = 0;

    public VerticalMenuList(Context context)
    {
        this(context, null);
    }

    public VerticalMenuList(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VerticalMenuList(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        setFocusable(true);

        scroller = new Scroller(context);

        viewsById = new SparseArray<View>();

        final Paint p = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void addView(View child)
    {
        // Only this one-argument overload is overridden, so children added through other addView
        // overloads get no id, map entry or click listener.
        super.addView(child);

        child.setId(nextViewId);

        viewsById.put(nextViewId++, child);

        if (firstViewPending)
        {
            firstViewPending = false;
            firstChild = child;
        }
  
        child.setOnClickListener(new MenuItemClickListener(this, child));
    }

    @Override
    public void computeScroll()
    {
        // While the scroller reports an animation still in progress, applies its current position
        // and posts another redraw so this method runs again on the next frame.
        if (scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Returns false for every key event without calling the superclass.
        getChildCount();
        return false;
    }

    public static void applyFocusedStyle(View focusedView)
    {
        // Acts only on a non-null MenuTextView; any other view is left unchanged.
        if (focusedView != null)
            if (focusedView instanceof MenuTextView)
            {
                MenuTextView menuTextView = (MenuTextView) focusedView;
                menuTextView.setTextColor(((int[]) null)[1]);
                com.alibaba.fastjson.b.a.a(menuTextView, ((int[]) null)[1]);
            }
    }

    public static void applyNormalStyle(View focusedView)
    {
        if (focusedView != null)
        {
            if (focusedView instanceof MenuTextView)
            {
                MenuTextView menuTextView = (MenuTextView) focusedView;
                com.alibaba.fastjson.b.a.a(menuTextView, 2130838143);
                menuTextView.setTextColor(((int[]) null)[0]);
                
            }
        }
    }

    /*
     * Updates the look of the selected item when the list gains or loses focus
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect)
    {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus)
        {
            // Child 0 gets a background and an image drawable for the focused state; child 1 gets
            // a background, a second call and CENTER_CROP scaling.
            if (selectedIndex == 0)
            {
                ImageView qiandaoFocus = (ImageView)getChildAt(selectedIndex);
                if (qiandaoFocus != null && qiandaoFocus instanceof ImageView)
                {
                    com.alibaba.fastjson.b.a.a((View) qiandaoFocus,2130837641);
                    qiandaoFocus.setImageDrawable(com.alibaba.fastjson.b.a.h(2130837664));
                }                
            }
            else if (selectedIndex == 1)
            {
                ImageView vipFocus = (ImageView)getChildAt(selectedIndex);
                if (vipFocus != null && vipFocus instanceof ImageView)
                {
                    com.alibaba.fastjson.b.a.a((View) vipFocus,2130837641);
                    com.alibaba.fastjson.b.a.a(vipFocus,2130837661);
                    vipFocus.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }   
           }
            else
            {
                // Any other index is styled as a text item; a null or non-text child is ignored.
                applyFocusedStyle(getChildAt(selectedIndex));
            }
        }
        else
        {
         
            // Mirrors the focused branches with the normal-state resources.
            if (selectedIndex == 0)
            {
                ImageView qiandaoNormal = (ImageView)getChildAt(selectedIndex);
                if (qiandaoNormal != null && qiandaoNormal instanceof ImageView)
                {
                    com.alibaba.fastjson.b.a.a((View) qiandaoNormal,2130837640);
                    qiandaoNormal.setImageDrawable(com.alibaba.fastjson.b.a.h(2130837663));
                }                    
            }
            else if (selectedIndex == 1)
            {
                ImageView vipnormal = (ImageView)getChildAt(selectedIndex);
                if (vipnormal != null && vipnormal instanceof ImageView)
                {
                    com.alibaba.fastjson.b.a.a((View) vipnormal,2130837640);
                    vipnormal.setImageDrawable(com.alibaba.fastjson.b.a.h(2130837660));
                    vipnormal.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }   
           }
            else 
            {
               // getChildAt returns null for an index out of range, which the instanceof test
               // rejects.
               View normalView = getChildAt(selectedIndex);
                if (normalView instanceof MenuTextView)
                {
                    com.alibaba.fastjson.b.a.a(((MenuTextView) normalView), ((int[]) null)[0]);
                }
              
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Down position is the reference point for judging drag direction.
                lastTouchY = ev.getY();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float y = ev.getY();
                float x = ev.getX();
                // Because dispatchTouchEvent updates lastTouchY before reaching this method, the
                // vertical term can be only the distance since the previous move, not since the
                // down.
                if (Math.abs(x - downX) > Math.abs(y - lastTouchY))
                {
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        final int total = getChildCount();
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float y = ev.getY();
                // Positive when the finger moves up, for example from 300 to 280 gives 20, which
                // scrolls the content down by 20 pixels.
                final int step = (int) (lastTouchY - y);
                ev.getY();
                int totalFocusReqestIndex = getScrollY() + step;
                // A move that would scroll above the top is dropped, and lastTouchY is not
                // updated, so the next move measures from the older point.
                if (totalFocusReqestIndex>=0){
                // Limit scrolling so that no more than 8 items' worth of space stays below the last item
                int maxScroll = Math.max(0, (total - 8) * app.autosize.ScaleFacade.scaleHeight(110));
                // With 10 children the limit is 2 times the scaled 110 height; with 8 or fewer it
                // is 0, so dragging cannot scroll at all.
                int fromTop = totalFocusReqestIndex > maxScroll ? maxScroll : totalFocusReqestIndex;
                scrollTo(0,fromTop);
                lastTouchY = y;
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }



}
