/*
 * RelativeLayout that serves as click and focus listener for its children. When a child gains
 * focus it is raised above its siblings, the layout is redone and redrawn, a registered listener
 * receives the child's tag, and the child's bounds are logged. Clicks log the bounds too.
 */
package com.tv.wellavex.widget.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 焦点边框
 *
 */
public class MFocusView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private final String logTag = this.getClass().getSimpleName();
    private int focusSize = 46;
    private boolean animating = false;
    private OnFocusTagListener focusListener;


    public MFocusView(Context context) {
        this(context, null);
    }

    public MFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onClick(View v) {
        animateFocus(v, 300);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // bringToFront only reorders the children, so requestLayout and invalidate are needed
        // before the raised child draws on top.
        if (hasFocus) {
            v.bringToFront();
            requestLayout();
            invalidate();
            // The listener is optional; while it is null, tags are not reported.
            if (focusListener != null) {
                focusListener.onFocusTag(v.getTag());
            }
        }
        if (hasFocus) {
            animateFocus(v, 150);
        }
    }

    /**
     * Bounds are relative to this parent: left 100 and right 300 give a width of 200. The duration
     * argument is not read here.
     */
    private void animateFocus(View v, int duration) {
        if (v == null) return;
        final float focusX = v.getLeft();//焦点的左上角X坐标
        final float focusY = v.getTop();//焦点的左上角Y坐标
        final float focusW = v.getRight() - focusX;//焦点的宽度
        final float focusH = v.getBottom() - focusY;//焦点的高度
        Log.d(logTag, "focusX=" + focusX + "focusY=" + focusY + "focusW=" + focusW + "focusH=" + focusH);
    }

    /**
     * Replaces any earlier listener; passing null stops tag reports.
     */
    public final void setFocusListener(OnFocusTagListener focusListener) {
        this.focusListener = focusListener;
    }
}
