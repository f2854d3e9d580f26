/*
 * View pager whose touch paging can be turned off: after setNoScroll(true) both touch hooks return
 * false before reaching the superclass, so a swipe neither takes touches from children nor moves
 * the page.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalsaria.palaemon.e.PalaemonViewPager;

public class XZenithViewPager extends PalaemonViewPager {

    /**
     * 是否禁止滑动
     */
    private boolean noScroll = false;

    public XZenithViewPager(Context context) {
        super(context);
    }

    public XZenithViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !this.noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !this.noScroll && super.onInterceptTouchEvent(ev);//noScroll为false时 super.onInterceptTouchEvent(ev), 否则false
    }

    /**
     * Takes effect from the next touch event; page changes made from code are not affected, since
     * only the two touch hooks check this flag.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
