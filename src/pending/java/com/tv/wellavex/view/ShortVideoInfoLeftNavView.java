/*
 * A vertical item list that is moved by D-pad keys and by dragging. Children added through addView
 * get consecutive ids and a click listener. dispatchKeyEvent moves selectedIndex one step,
 * restyles the old and new child, and notifies the index listeners. When the neighbour of the new
 * selection leaves the visible area, it asks animateScroll for a Scroller run, and computeScroll
 * applies that run frame by frame. A drag scrolls directly within a clamped range, and any key
 * release reports selectedIndex to selectListener.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.b_2;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class ShortVideoInfoLeftNavView extends RelativeLayout
{
    /**
     * When true, animateScroll places each run by the selected index and setSelectedIndex jumps
     * the offset; when false, runs simply chain from the last target.
     */
    private boolean scrollable;
    SparseArray<View> views;
    private Scroller scroller;
    private static final int DURATION = 350;
    /**
     * Raw row step; every pixel offset in this class is b_2.b(itemHeight), not this value.
     */
    private int itemHeight = 96;
    /**
     * The drag clamp leaves this many rows at the bottom, and in scrollable mode a downward
     * animated scroll only starts past this index.
     */
    private int visibleCount = 8;
    int selectedIndex = 0;
    /**
     * Ids given out by addView start here and rise by one per child: the first child gets 256, the
     * second 257.
     */
    private int nextViewId = 256;
    private boolean firstViewPending = true;
    View firstView;
    OnItemSelectListener selectListener;
    private float lastTouchY = 0;
    private float lastTouchX = 0;
    private float touchStartY = 0;
    /**
     * Written by the key handler before any animateScroll call; it picks the upward or downward
     * rule there.
     */
    private boolean movingDown = false;
    boolean scrolled = false;
    
    private OnIndexDownListener indexDownListener;
    private OnIndexUpListener indexUpListener;
    
    public ShortVideoInfoLeftNavView(Context context)
    {
        this(context,null);
    }
    
    public ShortVideoInfoLeftNavView(Context context,AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public ShortVideoInfoLeftNavView(Context context,AttributeSet attrs,int defStyle)
    {
        super(context, attrs, defStyle);
        setFocusable(true);
        scroller = new Scroller(context);
        views = new SparseArray<View>();
    }
    
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
    
    /**
     * Only this one-argument overload assigns the id, registers the child in views and attaches
     * the click listener.
     */
    @Override
    public void addView(View child)
    {
        super.addView(child);
        child.setId(nextViewId);
        views.put(nextViewId, child);
        nextViewId ++;
        if(firstViewPending)
        {
            firstViewPending = false;
            firstView = child;
        }
        child.setOnClickListener(new NavItemClickListener(this,child));
    }
    
    /**
     * While the Scroller still reports an offset, the view jumps to it and asks for another frame,
     * and this repeats until the run ends.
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
     * Each run starts from the Scroller's final position, not its current one, so a press during a
     * running animation begins where that animation would have stopped. Outside scrollable mode,
     * repeated presses therefore add up their dy values.
     */
    private void animateScroll( int dx, int dy ) 
    {
        if(scrollable)
        {
            if(!movingDown)
            {
                // Moving up with step u, index 3 resets the start to 3u before moving by dy; past
                // index 7 the start stays at 2u.
                if(selectedIndex > 7)
                {
                    scroller.setFinalY(b_2.b(itemHeight) << 1);
                }else
                {
                    scroller.setFinalY(selectedIndex * b_2.b(itemHeight));
                }
                
                scroller.startScroll(scroller.getFinalX(),scroller.getFinalY(), 0, dy, DURATION);
            }else
            {
                // Moving down, nothing is animated until the selection passes visibleCount; index
                // 10 starts from 2u.
                if(selectedIndex > visibleCount)
                {
                    scroller.setFinalY((selectedIndex - visibleCount) * b_2.b(itemHeight));
                    scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), 0, dy, DURATION);
                }
            }
        }else
        {
            scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), 0, dy, DURATION);
        }
        invalidate();
    }
    
   
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if(getChildCount() == 0)return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) 
        {
            switch (event.getKeyCode()) 
            {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The press is consumed at the top row, so focus stays in the list.
                    if(selectedIndex == 0)return true;
                    movingDown = false;
                    selectedIndex--;
                    focusItem(getChildAt(selectedIndex));
                    unfocusItem(getChildAt(selectedIndex + 1));
                    if(indexUpListener != null)indexUpListener.onIndexUp(selectedIndex);
                    // If the screen top of the row above the new selection is above this view's
                    // top, that row is hidden and the list scrolls up one row; moving from 3 to 2
                    // tests child 1.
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

                    // The new selection gets 40 and white text, and the row just left gets 34 and
                    // a dimmer colour; the casts below need both to be NavItemView.
                    b_2.a(getChildAt(selectedIndex), 40);
                    b_2.a(getChildAt(selectedIndex + 1), 34);
                    ((NavItemView)getChildAt(selectedIndex)).setTextColor(Color.WHITE);
                    ((NavItemView)getChildAt(selectedIndex + 1)).setTextColor(Color.parseColor("#99eeeeee"));
                    return true;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if(selectedIndex == getChildCount() - 1)return true;
                    movingDown = true;
                    selectedIndex++;
                    unfocusItem(getChildAt(selectedIndex - 1));
                    focusItem(getChildAt(selectedIndex));
                    if(indexDownListener != null)indexDownListener.onIndexDown(selectedIndex);
                    // The row after the new selection counts as cut off when its screen top plus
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

                    b_2.a(getChildAt(selectedIndex), 40);
                    b_2.a(getChildAt(selectedIndex - 1), 34);
                    ((NavItemView)getChildAt(selectedIndex)).setTextColor(Color.WHITE);
                    ((NavItemView)getChildAt(selectedIndex - 1)).setTextColor(Color.parseColor("#99eeeeee"));
                    return true;
            }

        }else if (event.getAction() == KeyEvent.ACTION_UP) 
        {
            // Any key release, whatever its code, re-sends selectedIndex to the up listener and to
            // selectListener and is consumed.
            if(indexUpListener != null)indexUpListener.onIndexUp(selectedIndex);
            if (selectListener != null) 
            {
                selectListener.onItemSelected(selectedIndex);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
   
    public final void enableScrolling(boolean scrollable)
    {
        this.scrollable = scrollable;
    }
    
    /**
     * Stores the index without restyling any child. In scrollable mode an index above 8 moves the
     * offset at once, with no animation; index 11 scrolls by 3 converted rows.
     */
    public final void setSelectedIndex(int index)
    {
        selectedIndex = index;
        if(!scrollable)return;
        if(selectedIndex > 8)
            setScrollY((selectedIndex - 8) * b_2.b(itemHeight));
        
    }
    
    public final int getSelectedIndex()
    {
        return selectedIndex;
    }
    
    public final void setSelectListener(OnItemSelectListener l)
    {
        selectListener = l;
    }
    
    /**
     * Null and non-NavItemView views are ignored, so a getChildAt result past the end can be
     * passed in.
     */
    public static void focusItem(View v)
    {
        if(v != null && v instanceof NavItemView)
            ((NavItemView)v).setFocusedStyle();
    }
    
    public static void unfocusItem(View v)
    {
        if(v != null && v instanceof NavItemView)
            ((NavItemView)v).setNormalStyle();
    }
    
    /**
     * When focus leaves, the selected child gets 34 and the selected style and keeps its white
     * text, so the chosen row stays marked.
     */
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect)
    {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Returns before any styling when selectedIndex has no child, for example before the first
        // addView.
        if(getChildAt(selectedIndex) == null)return;
        if(gainFocus)
        {
            b_2.a(getChildAt(selectedIndex), 40);
            ((NavItemView)getChildAt(selectedIndex)).setTextColor(Color.WHITE);
            focusItem(getChildAt(selectedIndex));
        }else
        {
            b_2.a(getChildAt(selectedIndex), 34);
            ((NavItemView)getChildAt(selectedIndex)).setTextColor(Color.WHITE);
            View unFocusedView = getChildAt(selectedIndex);
            if(unFocusedView != null && unFocusedView instanceof NavItemView)
                ((NavItemView)unFocusedView).setSelectedStyle();
        }
    }

    /**
     * Takes the gesture from the children once horizontal travel exceeds vertical travel.
     * lastTouchY is shared with dispatchTouchEvent, which runs first and may already have set it
     * to the current y.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        float y,x;
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
            {
                y = ev.getY();
                x = ev.getX();
                if(Math.abs(x - lastTouchX) > Math.abs(y - lastTouchY))
                    return true;
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean dispatchTouchEvent(MotionEvent event)
    {
        float y;
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                y = event.getY();

                // An upward drag makes dY positive and scrolls further down the list. A target
                // below 0 is ignored and lastTouchY is not updated, so the travel keeps adding up.
                int dY = (int)(lastTouchY - y);
                int toScrollValue = dY + getScrollY();
                if (toScrollValue >= 0)
                {
                    //int 一个item滚动多少
                    int oneItemScrollVal = b_2.b(itemHeight);
                    //一共要滚动多少值(零界 - 上界)
                    int sumNeedScrollVal = (getChildCount() - visibleCount) * oneItemScrollVal;

                    // The upper bound only applies with more than visibleCount children: 12
                    // children with step u stop at 4u, and 8 or fewer have no upper bound.
                    boolean shouldRollBack = getChildCount() > visibleCount && toScrollValue > sumNeedScrollVal;
                    int y_actuallyToScroll = shouldRollBack ? sumNeedScrollVal : toScrollValue;

                    scrollTo(0,y_actuallyToScroll);
                    lastTouchY = y;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public final void setIndexDownListener(OnIndexDownListener indexDownListener)
    {
        this.indexDownListener = indexDownListener;
    }

    public final void setIndexUpListener(OnIndexUpListener indexUpListener)
    {
        this.indexUpListener = indexUpListener;
    }
}
