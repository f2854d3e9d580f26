/*
 * A LinearLayoutManager that keeps focus moves anchored to one fixed line. When a child asks to be
 * shown, the list scrolls so that the child's start lands on the line where the child at index
 * FIXPOS first sat. It does this instead of making the smallest scroll that brings the child into
 * view. It also records the direction of the last focus search, and it keeps focus on the current
 * view when no next view can be found.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.protocols.utils.LogUtils;

public class MlinearLayoutMgr extends LinearLayoutManager {
    private ViewGroup parent;
    public MlinearLayoutMgr(FixedFocusRecyclerView parent, Context context) {
        super(context);
        this.parent = parent;
    }

    public MlinearLayoutMgr(FixedFocusRecyclerView parent, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.parent = parent;
    }

    public MlinearLayoutMgr(FixedFocusRecyclerView parent, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.parent =parent;
    }

    /**
     * Direction of the most recent focus search, written by onInterceptFocusSearch before the
     * search result is known.
     */
    public int focusDirection;
    /**
     * Index among the currently attached children, not an adapter position. It is read only until
     * fixedY is captured, so changing it later has no effect.
     */
    public int  FIXPOS =5;
    public FixedFocusRecyclerView.onFocusSearchFaildListener listener;
    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // The result of super is passed back unchanged; this override only records the direction.
        View result = super.onInterceptFocusSearch(focused,direction);
        focusDirection = direction;
        LogUtils.d("FOCUS--","onFocusSearchFailed:"+(result==null?"null":result.getClass().getSimpleName()));
        return result;
    }
    /**
     * Top (left when horizontal) of the child at index FIXPOS, captured once on the first request that finds such a
     * child; -1 means not yet captured. A captured top of 0 turns off the fixed line for good.
     */
    int fixedY = -1;
    /**
     * Chooses smoothScrollBy over scrollBy when the request is not immediate.
     */
    private boolean scrollSmoothly = true;
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        boolean result = true;
        int d ;
        boolean horizontal = getOrientation() == HORIZONTAL;
        // Capture happens only once at least FIXPOS + 1 children are attached. Until then every
        // request takes the default path.
        if (fixedY <0 && getChildAt(FIXPOS)!=null){
            fixedY = horizontal ? getChildAt(FIXPOS).getLeft() : getChildAt(FIXPOS).getTop();
        }
        if (fixedY > 0){
            // Distance from the child's start (getX/getY, including translation) to the fixed
            // line, plus padding. For example, fixedY 500, paddingTop 20 and child Y 620 give d =
            // 620 - 500 + 20 = 140, so the content scrolls 140 px toward the start.
            d = horizontal ? (int)child.getX()-fixedY+getPaddingLeft() : (int)child.getY()-fixedY+getPaddingTop();
            // A child that sits before the fixed line is handled by the default logic, which
            // scrolls only as far as needed to show the rect.
            if (d<0){
                result =super.requestChildRectangleOnScreen(parent,child,rect,immediate);
            }else{
                if (!immediate && scrollSmoothly) {
                    parent.smoothScrollBy(horizontal ? d : 0, horizontal ? 0 : d);
                }else {
                    parent.scrollBy(horizontal ? d : 0, horizontal ? 0 : d);
                }
            }
        }else{
            LogUtils.d("test--","else--");
            result = super.requestChildRectangleOnScreen(parent,child,rect,immediate);
        }
        // Stays true when this manager did the scrolling itself.
        return result;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        boolean result =  super.onRequestChildFocus(parent, state, child, focused);
        LogUtils.d("FixedFocusRecyclerView","onRequestChildFocus--"+result);
        return result;
    }

    @Nullable
    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 找不到下一个焦点时保持当前焦点
        View nextFocus = super.onFocusSearchFailed(focused, direction, recycler, state);
        // A null result from super would let focus leave the list at its edges. Returning the
        // focused view keeps focus where it is.
        if (nextFocus == null){
            return focused;
        }else{
            return nextFocus;
        }
    }
}
