/*
 * An abstract RelativeLayout item that turns key presses into StateCallback calls and focus
 * changes into DualViewListener.onPairChanged calls. handleKeyCode maps each key-down to onReset,
 * onEnd, onRelease, onStart, onCancel, onRestore or onFocusChanged(false), and the event is still
 * passed on; a touch ACTION_UP calls onFocusChanged(true). applyFocusType first makes every direct
 * child unfocusable and then chooses which views take focus: the layout itself, all children, or a
 * given set. Their focus listeners all route through handleFocus, which calls onFocusEnter or
 * onFocusLeave and then the callback. setData stores the data and calls setDataThen only when the
 * data is not null.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.focus.DualViewListener;
import app.view.listener.StateCallback;

public abstract class LeanbackRelativeLayout<Data> extends RelativeLayout implements StateCallback {

    //焦点类型
    public enum FOCUSTYPE {
        TYPE_SELF_GAINFOCUS, //自己获得焦点
        TYPE_ALL_CHILD_GAINFOCUS, //所有的孩子获得焦点
        TYPE_SOME_CHILD_GAINFOCUS//部分的孩子获得焦点
    }

    public abstract void onFocusEnter();

    public abstract void onFocusLeave();

    public abstract void setDataThen();

    /**
     * Static, so one timestamp is shared by every instance of every subclass.
     */
    public static long lastKeyTime;
    public Data data;
    /**
     * Receives onPairChanged for each focus change routed through handleFocus, and it may stay
     * null.
     */
    public DualViewListener callback;

    public LeanbackRelativeLayout(Context context) {
        this(context, null);
    }

    public LeanbackRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout itself takes no focus unless applyFocusType selects TYPE_SELF_GAINFOCUS.
        setFocusable(false);
        // Consuming ACTION_DOWN lets the later ACTION_UP arrive, and that is reported as
        // onFocusChanged(true); moves are left unconsumed.
        super.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    onFocusChanged(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    return false;
            }
            return true;
        });
    }

    public void inflateLayout(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout's root must be a RelativeLayout or the cast throws. It is inflated against
        // this view for its params and then added as a child.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(layoutId, this, false);
        addView(layout);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                // The result of handleKeyCode is ignored, so every key still reaches the
                // superclass and the focused child.
                handleKeyCode(event.getKeyCode());
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean handleKeyCode(int keyCode) {
        // An exception from any callback is printed, and the method then returns false.
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onReset();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                onEnd();
                return true;
            }
            // Each directional and OK branch also records the press time in the shared
            // lastKeyTime.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onRelease();
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onStart();
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onCancel();
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onRestore();
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onFocusChanged(false);
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null data is stored too, but setDataThen runs only for data that is not null.
     */
    public void setData(Data data) {
        this.data = data;
        if (data != null) setDataThen();
    }

    public final void setChildrenFocusable() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setFocusable(true);
        }
    }

    public final void setChildrenUnfocusable() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setFocusable(false);
        }
    }

    /**
     * @param type       焦点触发类型
     * @param scale      缩放比例
     * @param needSelf   listener是否在自身设置，如设置false，则callback中的pair.first为自身，否则为parent
     * @param selectedBy 给定其中部分view是否需要获得焦点
     */
    public void applyFocusType(final FOCUSTYPE type, final float scale, View[] selectedBy, final boolean needSelf) {
        // Every direct child starts out unfocusable, so with TYPE_SELF_GAINFOCUS only the layout
        // takes focus.
        setChildrenUnfocusable();
        switch (type) {
            case TYPE_SELF_GAINFOCUS:
                setSelfFocusListener(scale);
                break;
            case TYPE_ALL_CHILD_GAINFOCUS:
                focusAllChildren(scale, needSelf);
                break;
            case TYPE_SOME_CHILD_GAINFOCUS:
                focusSomeChildren(scale, needSelf, selectedBy);
                break;
            default:
                break;
        }
    }

    public final void focusAllChildren(final float scale, final boolean needSelf) {
        setChildrenFocusable();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // For a direct child, v.getParent() is this layout, so with needSelf
                    // onPairChanged receives this layout's parent and this layout. Without
                    // needSelf it receives this layout and the child.
                    if (needSelf) {
                        dispatchFocus(LeanbackRelativeLayout.this, hasFocus, scale, (View) v.getParent());
                    } else {
                        dispatchFocus(LeanbackRelativeLayout.this, hasFocus, scale, v);
                    }
                }
            });
        }
    }

    public final void focusSomeChildren(final float scale, final boolean needSelf, View[] views) {
        // A null array leaves every child unfocusable after applyFocusType.
        if (views != null) {
            for (View view : views) {
                // The given views need not be direct children, and with needSelf their own parent
                // is reported.
                view.setFocusable(true);
                view.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (needSelf) {
                            dispatchFocus(LeanbackRelativeLayout.this, hasFocus, scale, (View) v.getParent());
                        } else {
                            dispatchFocus(LeanbackRelativeLayout.this, hasFocus, scale, v);
                        }
                    }
                });
            }
        }
    }

    private void setSelfFocusListener(final float scale) {
        setFocusable(true);
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                dispatchFocus(LeanbackRelativeLayout.this, hasFocus, scale, view);
            }
        });
    }

    /**
     * A static forwarder used by the anonymous listeners; the view passed here is the one handed
     * on to gainFocus or loseFocus.
     */
    public static void dispatchFocus(LeanbackRelativeLayout view, boolean hasFocus, float scale, View argView) {
        view.handleFocus(hasFocus, scale, argView);
    }

    public final void handleFocus(boolean hasFocus, float scale, View view) {
        if (hasFocus) {
            gainFocus(view, scale);
        } else {
            loseFocus(view, scale);
        }
    }

    public final void gainFocus(final View view, final float scale) {
        // onFocusEnter runs at once, even when the callback is delayed.
        onFocusEnter();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // Not laid out yet: report the focus change once layout has had time to run
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler was created on the thread that delivered the focus change, so
                    // this runs on that thread's looper. The callback is read only now, so a
                    // callback set or cleared during the 250 ms delay is the one used. The fourth
                    // argument is true only on this delayed path.
                    if (callbackOf(LeanbackRelativeLayout.this) != null) {
                        callbackOf(LeanbackRelativeLayout.this).onPairChanged(((View) view.getParent()), view, true, true, scale);
                    }
                }
            }, 250);
        } else {
            if (callbackOf(LeanbackRelativeLayout.this) != null) {
                callbackOf(LeanbackRelativeLayout.this).onPairChanged(((View) view.getParent()), view, true, false, scale);
            }
        }
    }

    public static DualViewListener callbackOf(LeanbackRelativeLayout view) {
        return view.callback;
    }

    public final void loseFocus(View view, float scale) {
        onFocusLeave();
        if (callback != null) {
            // Losing focus is always reported at once, with the fourth argument false.
            callback.onPairChanged(((View) view.getParent()), view, false, false, scale);
        }
    }

    public DualViewListener getCallback() {
        return callback;
    }

    public void setCallback(DualViewListener callback) {
        this.callback = callback;
    }
}
