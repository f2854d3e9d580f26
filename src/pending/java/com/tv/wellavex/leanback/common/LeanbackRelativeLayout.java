/*
 * Abstract RelativeLayout base for focusable TV tiles that carry one Data item. setData stores the
 * item and calls onDataBound only for non-null values. setFocusMode chooses whether the layout
 * itself, all direct children, or a given set of views can take focus, and it attaches listeners
 * that receive this layout and a scale factor. handleFocusChange turns focus changes into
 * onFocusGained and onFocusLost. Key-downs are mapped to the LeanbackListener callbacks and then
 * still go through normal dispatch.
 */
package com.tv.wellavex.leanback.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.customView.listener.LeanbackListener;

/**
 * 原生焦点基类。
 */
public abstract class LeanbackRelativeLayout<Data> extends RelativeLayout implements LeanbackListener {

    public Data data;

    /**
     * A null value is stored but triggers no callback, so subclasses only see onDataBound when
     * data is present.
     */
    public void setData(final Data data) {
        this.data = data;
        if (data != null) {
            onDataBound();
        }
    }

    public abstract void onDataBound();

    protected final void inflateContent(final int layoutId) {
        // The layout's root must be a RelativeLayout or the cast throws. Because it is inflated
        // with a null parent, the root's own layout_ attributes from XML are not applied before
        // addView.
        RelativeLayout inflatedView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
        addView(inflatedView);
    }


    public LeanbackRelativeLayout(final Context context) {
        this(context, null);
    }

    public LeanbackRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The layout starts out unfocusable until setFocusMode decides what takes focus. Touches
        // go through a LeanbackTouchListener that is given this layout.
        setFocusable(false);
        super.setOnTouchListener(new LeanbackTouchListener(this));

    }

    protected final void setFocusMode(final FOCUSTYPE focustype, final float scaveFactory, final View[] params, final boolean b) {
        // Every direct child is made unfocusable first, so calling this again does not pile modes
        // up. For example, switching from TYPE_ALL_CHILD_GAINFOCUS to TYPE_SELF_GAINFOCUS leaves
        // the children unfocusable.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setFocusable(false);
        }
        switch (focustype) {

            case TYPE_SELF_GAINFOCUS:
                setFocusable(true);
                setOnFocusChangeListener(new SelfFocusListener(this, scaveFactory));
                break;
            case TYPE_ALL_CHILD_GAINFOCUS:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setFocusable(true);
                }
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setOnFocusChangeListener(new AllChildFocusListener(this, true, scaveFactory));
                }
                break;
            case TYPE_SOME_CHILD_GAINFOCUS:
                // Only the listed views gain focus, and they need not be direct children. A null
                // array leaves every direct child unfocusable and does not change this layout's
                // own focusability.
                if (params != null) {
                    for (View view : params) {
                        view.setFocusable(true);
                        view.setOnFocusChangeListener(new AllChildFocusListener(this, true, scaveFactory));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 焦点变化处理：获得焦点时若控件尚未完成测量，则延迟250毫秒再处理。
     */
    void handleFocusChange(boolean hasFocus, float scale, View view) {
        // onFocusGained runs at once. If the view has not been measured yet (width or height is
        // 0), a DelayedFocusTask carrying the scale is also posted 250 ms later. new Handler()
        // binds to the calling thread's Looper, so this must run on a thread that has one, such as
        // the UI thread.
        if (hasFocus) {
            onFocusGained();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                new Handler().postDelayed(new DelayedFocusTask(this, view, scale), 250L);
            }
        } else {
            onFocusLost();
        }
    }


    public enum FOCUSTYPE {
        TYPE_SELF_GAINFOCUS,  //自己获取焦点
        TYPE_ALL_CHILD_GAINFOCUS,  // 所有孩子获取焦点
        TYPE_SOME_CHILD_GAINFOCUS // 一些孩子获取焦点
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // The event continues to super whatever handleKeyCode returns, so children and the
            // default handling still receive it.
            handleKeyCode(keyCode);
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Static, so one timestamp is shared by every instance. It is updated after each arrow or
     * confirm key is handled.
     */
    private static long lastNavTime = 0;

    private boolean handleKeyCode(int keyCode) {
        try {
            // Back and menu call their callbacks directly, and ENTER and DPAD_CENTER both map to
            // onConfirmKey(false). An exception from any callback is printed and swallowed, and
            // the method returns false; keys not listed here also return false.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackKey();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                onMenuKey();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (System.currentTimeMillis() - lastNavTime >= 0) {
                    onDpadLeft();
                    lastNavTime = System.currentTimeMillis();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (System.currentTimeMillis() - lastNavTime >= 0) {
                    onDpadRight();
                    lastNavTime = System.currentTimeMillis();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (System.currentTimeMillis() - lastNavTime >= 0) {
                    onDpadUp();
                    lastNavTime = System.currentTimeMillis();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (System.currentTimeMillis() - lastNavTime >= 0) {
                    onDpadDown();
                    lastNavTime = System.currentTimeMillis();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (System.currentTimeMillis() - lastNavTime >= 0) {
                    onConfirmKey(false);
                    lastNavTime = System.currentTimeMillis();
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected abstract void onFocusGained();

    protected abstract void onFocusLost();

}
