/*
 * Forwards every touch to the ViewPager that must be its first child, shifted so that each gesture
 * seems to start at the container's centre. Each constructor turns child clipping off so pager
 * content can draw past the pager's bounds. The layout also redraws itself while the pager's
 * scroll state is not idle.
 */
package com.tv.wellavex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CoverFlowLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private Point center = new Point();
    private Point touchPoint = new Point();

    private boolean scrolling;

    public CoverFlowLayout(Context context) {
        super(context);
        setClipChildren(false);
    }

    public CoverFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public CoverFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        // A missing child or a child of another type both end up here and are rethrown as
        // IllegalStateException.
        try {
            viewPager = (ViewPager) getChildAt(0);
            viewPager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public final ViewPager getViewPager() {
        return viewPager;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.x = (int) ev.getX();
                touchPoint.y = (int) ev.getY();
                break;
        }

        // The offset comes from the last ACTION_DOWN. In an 800x400 layout (centre 400,200), a
        // down at (100,50) shifts by (300,150), so a later move to (150,50) reaches the pager as
        // (450,200).
        ev.offsetLocation(center.x - touchPoint.x, center.y - touchPoint.y);

        return viewPager.dispatchTouchEvent(ev);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling is true, as set by onPageScrollStateChanged, each scroll step redraws
        // the container.
        if (scrolling) {
            invalidate();
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        scrolling = state != ViewPager.SCROLL_STATE_IDLE;
    }
}
