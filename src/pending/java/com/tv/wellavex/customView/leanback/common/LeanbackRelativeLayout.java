/*
 * An abstract RelativeLayout that holds one Data item, binds it through bindData and routes focus
 * and remote keys to hooks. setFocusType chooses whether the layout itself, all its direct
 * children or a given set of views can take focus, and it attaches the matching focus listener.
 * dispatchKeyEvent hands each key-down code to handleKeyCode, which calls the back, menu,
 * direction or confirm hook before the event continues to the normal dispatch.
 */
package com.tv.wellavex.customView.leanback.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.customView.callback.DataView;

public abstract class LeanbackRelativeLayout<Data> extends RelativeLayout implements DataView {

    public enum FOCUSTYPE {
        TYPE_SELF_GAINFOCUS, // 整个控件获得焦点
        TYPE_ALL_CHILD_GAINFOCUS, // 所有子控件获得焦点
        TYPE_SOME_CHILD_GAINFOCUS,// 部分子控件获得焦点
    }

    /**
     * Static, so the time of the last direction or confirm key is shared by every instance of
     * every subclass.
     */
    private static long lastKeyTime;
    public Data data;
    protected abstract void onFocusGained();

    protected abstract void onFocusLost();

    public abstract void bindData();

    static void handleFocusChange(LeanbackRelativeLayout layout, boolean hasFocus, float scale, View view) {
        if (hasFocus) {
            layout.onFocusGained();
            // 视图尚未测量时延迟处理
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. The runnable receives the layout, view and scale after 250 ms.
                new Handler().postDelayed(new DelayedFocusRunnable(layout, view, scale), 250L);
            }
        } else {
            layout.onFocusLost();
        }
    }

    public final void setData(Data result) {
        this.data = result;
        // A null result is stored but bindData is skipped, so the views keep whatever was bound
        // before.
        if (this.data != null) {
            bindData();
        }
    }
    protected final void addChildLayout(int layoutResId) {
        // Inflating with a null root drops the layout_ attributes of the inflated root, so it is
        // added with default layout params. That root must be a RelativeLayout or the cast throws.
        addView((RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutResId, null));
    }

    public LeanbackRelativeLayout(Context context) {
        this(context, null);
    }

    public LeanbackRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout starts unfocusable; only TYPE_SELF_GAINFOCUS in setFocusType makes it
        // focusable.
        setFocusable(false);
        super.setOnTouchListener(new TouchListener(this));

    }

    protected final void setFocusType(FOCUSTYPE type, float scale, View[] views, boolean showDrawable) {

        // Every direct child is made unfocusable first, so only the views the chosen type enables
        // can take focus.
        for (int i = 0, j = this.getChildCount(); i < j; i++) {
            this.getChildAt(i).setFocusable(false);
        }
        int i = 0;
        int j = 0;
        switch (type) {
            case TYPE_SELF_GAINFOCUS:
                setFocusable(true);
                setOnFocusChangeListener(new SelfFocusListener(this, scale));
                break;
            case TYPE_ALL_CHILD_GAINFOCUS:
                for (i = 0, j = this.getChildCount(); i < j; i++) {
                    this.getChildAt(i).setFocusable(true);
                }
                for (i = 0, j = this.getChildCount(); i < j; i++) {
                    this.getChildAt(i).setOnFocusChangeListener(
                        new ChildFocusListener(this, true, scale));
                }
                break;
            case TYPE_SOME_CHILD_GAINFOCUS:
                // The given views need not be direct children; a null array leaves no child
                // focusable.
                if (views != null) {
                    for (i = 0, j = views.length; i < j; i++) {
                        View child = views[i];
                        child.setFocusable(true);
                        child.setOnFocusChangeListener(
                            new SomeChildFocusListener(this, true, scale));
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            handleKeyCode(event.getKeyCode());
        }
        // The event goes on to the normal dispatch whatever handleKeyCode returned.
        return super.dispatchKeyEvent(event);
    }

    private boolean handleKeyCode(int keyCode) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackKey();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                onMenuKey();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // The hook runs whenever the elapsed time since the last recorded key is not
                // negative. The time is recorded only after the hook returns without throwing.
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onLeftKey();
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onRightKey();
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onUpKey();
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onDownKey();
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onConfirmKey(false);
                    lastKeyTime = System.currentTimeMillis();
                }

                return true;
            }

        } catch (Exception e) {
            // An exception from any hook is printed and handleKeyCode returns false instead of
            // true.
            e.printStackTrace();
        }
        return false;
    }

}
