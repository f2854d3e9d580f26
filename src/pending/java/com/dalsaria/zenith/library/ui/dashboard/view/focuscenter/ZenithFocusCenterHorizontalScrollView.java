/*
 * A horizontal scroll view that keeps the focused item centred. The listener is built once, added
 * to the view tree in `onAttachedToWindow` and removed in `onDetachedFromWindow`, so it runs only
 * while the view is attached. It hears focus changes anywhere in that view tree and acts only when
 * the new focus has an ancestor tagged with `itemTag`. It then animates the scroll so that
 * ancestor's centre moves toward this view's centre.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.focuscenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalScrollView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * @deprecated 废弃
 * 简要:保证焦点一直在中间位置
 */

@Deprecated
public class ZenithFocusCenterHorizontalScrollView extends XZenithHorizontalScrollView {
    private static final String TAG = ZenithFocusCenterHorizontalScrollView.class.getSimpleName();


    /**
     * Read from a string resource when the view is constructed and compared with `equals` against
     * each ancestor's tag, so item tags must be equal strings.
     */
    String itemTag = ZenithResUtil.getString(R.string.tag_focus_center);

    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;


    public ZenithFocusCenterHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public ZenithFocusCenterHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithFocusCenterHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // The outermost ancestor carrying the item tag is the item to center
                View itemView = null;
                // A null `newFocus`, meaning focus was cleared, leaves `itemView` null and nothing
                // scrolls.
                if (newFocus != null) {
                    ViewParent parent = newFocus.getParent();
                    while (parent != null) {
                        if (parent instanceof ViewGroup && itemTag.equals(((ViewGroup) parent).getTag())) {
                            itemView = (View) parent;
                        }
                        parent = parent.getParent();
                    }
                }

                if (itemView != null) {
                    Rect rect = new Rect();
                    itemView.getGlobalVisibleRect(rect);
                    // `distance1` aligns the visible right edge and `distance2` the visible left
                    // edge; the larger magnitude is kept. When clipping hides part of the item,
                    // only the edge still on screen gives the true shift, and that edge yields the
                    // larger value. Example: width 1000, item 200, visible rect 900 to 1000 gives
                    // `distance1` 400 and `distance2` 500, so the scroll moves 500, taking the
                    // left edge from 900 to 400.
                    int distance1 = rect.right - (getWidth() / 2 + itemView.getWidth() / 2);
                    int distance2 = rect.left - (getWidth() / 2 - itemView.getWidth() / 2);
                    int distance = Math.abs(distance2) <= Math.abs(distance1) ? distance1 : distance2;
                    // The "scrollX" property ends at the current scroll plus distance over
                    // 200 ms. It is a target position, not an offset from the current scroll.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(ZenithFocusCenterHorizontalScrollView.this, "scrollX", getScrollX() + distance);
                    objectAnimator.setDuration(200);
                    objectAnimator.start();
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on every attach and removed on every detach, so re-attaching does not stack
        // duplicate listeners.
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before `super.onDetachedFromWindow`, while `getViewTreeObserver` still returns
        // the window's observer the listener was added to.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        super.onDetachedFromWindow();
    }

}
