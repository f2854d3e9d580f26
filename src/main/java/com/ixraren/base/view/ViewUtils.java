package com.ixraren.base.view;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ixraren.base.debug.Log;

/**
 * Static helpers for view geometry and UI-thread posting. The geometry methods throw unless called
 * on the main looper thread. That check is what lets them share the static scratch objects sRect
 * and sPosition.
 */
public final class ViewUtils {
    private static final String TAG = "ViewUtils";

    /**
     * use with getListItemState method
     */
    public static final int VIEW_STATE_FOCUSED   = 0x1;

    /**
     * use with getListItemState method
     */
    public static final int VIEW_STATE_SELECTED  = 0x2;

    /**
     * use with getListItemState method
     */
    public static final int VIEW_STATE_CHECKED  = 0x4;

    /**
     * This handler is bound to the main looper, so anything given to post, postDelayed or
     * runOnUiThread runs on the UI thread.
     */
    private static Handler sUiHandler = new Handler(Looper.getMainLooper());

    private static int[] sPosition = new int[] {
        0, 0
    };

    /**
     * Scratch rect shared by setPosition and getPosition(View). setPosition overwrites it on
     * entry, so a rect returned by getPosition(View) must be copied before it is passed to
     * setPosition.
     */
    private static Rect sRect = new Rect();

    /**
     * Set view rect
     * @param view
     * @param rect
     * @return true if ok
     */
    public static boolean setPosition(View view, Rect rect) {
        Log.d(TAG, "setPosition rect=" + rect);

        checkUiThread();

        // The view must have a View parent. A null parent throws NullPointerException here.
        View parent = (View) view.getParent();

        sRect.set(0, 0, parent.getWidth(), parent.getHeight());
        Rect rectFull = sRect;
        Log.d(TAG, "setPosition rectFull=" + rectFull);

        // A null rect means fill the parent, which gives all four margins as zero.
        rect = (rect == null) ? rectFull : rect;

        Log.d(TAG, "setPosition rect=" + rect);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        // Margins are measured from each parent edge. With a 1920x1080 parent and rect
        // (100,50,900,550), the margins are 100, 50, 1020 and 530.
        lp.setMargins(rect.left, rect.top, rectFull.right - rect.right,
                      rectFull.bottom - rect.bottom);
        // The view always ends up with FrameLayout params, whatever type it had before. The width
        // and height are copied from its old params.
        view.setLayoutParams(new FrameLayout.LayoutParams(lp));
        view.requestLayout();

        return true;
    }

    /**
     * Get view rect, returned rect is an global object don't modify it!
     * @param view
     * @return view rect
     */
    public static Rect getPosition(View view) {
        return getPosition(view, sRect);
    }

    /**
     * Get view rect to given rect
     * @param view
     * @param rect
     * @return given rect
     */
    public static Rect getPosition(View view, Rect rect) {
        checkUiThread();
        rect.set(view.getLeft(), view.getTop(), view.getLeft() + view.getWidth(),
                 view.getTop() + view.getHeight());
        return rect;
    }

    private static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Updating ui on non-ui thread");
        }
    }

    public static void post(Runnable task) {
        sUiHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delay) {
        sUiHandler.postDelayed(task, delay);
    }

    public static void cancel(Runnable task) {
        sUiHandler.removeCallbacks(task);
    }

    public static void runOnUiThread(final Runnable runnable) {
        runOnUiThread(runnable, false);
    }

    public static void runOnUiThread(final Runnable runnable, boolean block) {
        // On the main thread the runnable runs inline, since blocking there until a posted task
        // ran would never return.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else if (block) {
            // The lock is held while posting, and the posted task needs the same lock to notify.
            // So notifyAll cannot run before wait() has released the monitor.
            final boolean[] done = new boolean[1];
            synchronized (runnable) {
                sUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                        synchronized (runnable) {
                            done[0] = true;
                            runnable.notifyAll();
                        }
                    }
                });
                boolean interrupted = false;
                while (!done[0]) {
                    try {
                        runnable.wait();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else {
            sUiHandler.post(runnable);
        }
    }

    /**
     * Set view scale to make it looks like full screen or origin size
     * @param view
     * @param full
     * @return true if ok
     */
    public static boolean setViewScale(View view, boolean full) {
        Log.d(TAG, "setScale full=" + full);

        checkUiThread();

        View parent = (View) view.getParent();
        if (parent == null) {
            return false;
        }
        View root = parent.getRootView();
        if (root == null) {
            return false;
        }

        Rect rectView = new Rect(0, 0, parent.getWidth(), parent.getHeight());
        Rect rectFull = new Rect(0, 0, root.getWidth(), root.getHeight());
        Log.d(TAG, "rectView=" + rectView + " rectFull=" + rectFull);

        if (full) {
            view.setScaleX(1);
            view.setScaleY(1);
            setPosition(view, null);
        } else {
            // Example: a 960x540 parent inside a 1920x1080 root gives a scale of 0.5 on both axes.
            view.setScaleX((float) rectView.width() / rectFull.width());
            view.setScaleY((float) rectView.height() / rectFull.height());
            // The pivot is the view's top-left, so scaling shrinks it toward that corner and not
            // toward its centre.
            view.setPivotX(0);
            view.setPivotY(0);
            // The view is laid out at root size, with negative right and bottom margins against
            // the smaller parent, and is then scaled down to fit.
            setPosition(view, rectFull);
        }
        return true;
    }

    /**
     * Set view rect on screen(parent relative) coordinate
     * @param view
     * @param rect : screen coordinate
     * @return true if ok
     */
    public static boolean setPositionOnScreen(View view, Rect rect) {
        Log.d(TAG, "setPositionOnScreen rect=" + rect);

        checkUiThread();

        ((View) view.getParent()).getLocationOnScreen(sPosition);
        // This shifts the caller's rect in place by the parent's on-screen location, so the caller
        // sees the change.
        rect.offset(-sPosition[0], -sPosition[1]);
        return setPosition(view, rect);
    }

    /**
     * Get view rect on screen(parent relative) coordinate
     * @param view
     * @param rect: view rect on screen
     * @return rect after set
     */
    public static Rect getPositionOnScreen(View view, Rect rect) {
        checkUiThread();

        view.getLocationOnScreen(sPosition);
        rect.set(sPosition[0], sPosition[1], sPosition[0] + view.getWidth(),
                 sPosition[1] + view.getHeight());

        return rect;
    }

    /**
     * Get view rect on screen(parent relative) coordinate
     * @param view
     * @return rect on screen
     */
    public static Rect getPositionOnScreen(View view) {
        Rect r = new Rect();
        getPositionOnScreen(view, r);
        return r;
    }

    /**
     * If this view is displayed in full screen mode
     * @param view
     * @return true if ok
     */
    public static boolean isFullScreen(View view) {
        checkUiThread();

        View rootView = view.getRootView();
        view.getLocationOnScreen(sPosition);
        // Full screen here means the view sits at screen origin and has exactly the root view's
        // size.
        return (sPosition[0] == 0 && sPosition[1] == 0
                && view.getWidth() == rootView.getWidth()
                && view.getHeight() == rootView.getHeight());
    }

    /**
     * Return is given view is visible, checking the view and all of its parent views
     * @param v
     * @return true is visible
     */
    public static boolean isViewVisible(View v) {
        // A null argument returns true. The walk also stops with true at the first parent that is
        // not a View.
        while (v != null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
            ViewParent parent = v.getParent();
            if (parent instanceof View) {
                v = (View) parent;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * @param lv ListView
     * @param item State of given item
     * @return A united int value contain state info about selection & focus.
     * Use isFocused(int)/isSelected(int) to test.
     */
    public static int getListItemState(ViewGroup lv, Object item) {
        return getListItemState(lv, item, false);
    }

    /**
     * @param lv ListView
     * @param item State of given item
     * @param nullIsChecked If consider null is checked
     * @return A united int value contain state info about selection & focus.
     * Use isFocused(int)/isSelected(int) to test.
     */
    public static int getListItemState(ViewGroup lv, Object item, boolean nullIsChecked) {
        // lv must be a ListView, otherwise this throws ClassCastException.
        ListView listView = (ListView) lv;
        int ret = 0;

        if (listView.isFocused()) {
            ret |= VIEW_STATE_FOCUSED;
        }

        // Items are compared by reference, not with equals.
        if (listView.getSelectedItem() == item) {
            ret |= VIEW_STATE_SELECTED;
        }

        // With nothing checked, getCheckedItemPosition is -1 and getItemAtPosition returns null.
        // With nullIsChecked set, every item then reports checked.
        Object checkedItem = listView.getItemAtPosition(listView.getCheckedItemPosition());
        if (checkedItem == item || (checkedItem == null && nullIsChecked)) {
            ret |= VIEW_STATE_CHECKED;
        }

        return ret;
    }

    /**
     * Is list item focused
     * @param state state value return by getListItemState()
     * @return true if focused
     */
    public static boolean isFocused(int state) {
        return (state & VIEW_STATE_FOCUSED) != 0;
    }

    /**
     * Is list item selected
     * @param state state value return by getListItemState()
     * @return true if selected
     */
    public static boolean isSelected(int state) {
        return (state & VIEW_STATE_SELECTED) != 0;
    }

    /**
     * Is list item checked
     * @param state state value return by getListItemState()
     * @return true if checked
     */
    public static boolean isChecked(int state) {
        return (state & VIEW_STATE_CHECKED) != 0;
    }
}
