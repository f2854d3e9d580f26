/*
 * A view pager that takes no part in key handling and, once a page adapter is set, forwards touch
 * events straight to the current page's view. Use setBaseAdapter rather than setAdapter alone,
 * because only it records the adapter that touch forwarding reads.
 */
package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.flames.ui.base.adapter.PageAdapter;
import com.dalsaria.gonzalez.view.GonViewPager;

public class FlaViewPager extends GonViewPager {
    private PageAdapter adapter;

    public FlaViewPager(Context context) {
        super(context);
        super.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    public FlaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }


    /**
     * All three key methods return false, so no key is consumed. dispatchKeyEvent also skips
     * super, so keys never reach the pager or its pages.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touches go to the current page's view once an adapter is set
        return adapter != null ? adapter.getView(super.getCurrentItem()).dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }


    public void setBaseAdapter(PageAdapter pagerAdapter) {
        super.setAdapter(pagerAdapter);
        adapter = pagerAdapter;
    }
}
