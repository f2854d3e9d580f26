/*
 * Per-context hub, fetched from WallpaperContext under the key "remote", that hands input events
 * to one registered listener and layout rectangles to every registered layout listener. It keeps
 * no record of what it routes.
 */
package com.ixraren.wallpaperplayer.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputEvent;

import com.ixraren.base.debug.Log;
import com.ixraren.player.WallpaperContext;

import java.util.ArrayList;

public class RemoteViewManager {

    private static final String TAG = "RemoteViewManager";

    public static RemoteViewManager getInstance() {
        return WallpaperContext.getInstance().getManager("remote", RemoteViewManager.class);
    }

    public static RemoteViewManager getInstance(Context context) {
        return WallpaperContext.getInstance(context).getManager("remote", RemoteViewManager.class);
    }

    private ArrayList<LayoutChangedListener> mLayoutChangedListeners = new ArrayList<LayoutChangedListener>();
    private InputEventListener mInputEventListener;

    public RemoteViewManager(Context context) {

    }

    public void registerInputEventListener(InputEventListener l) {
        // Single slot: a later registration replaces the earlier one, and null turns dispatch off.
        mInputEventListener = l;
    }

    public void registerLayoutChangedListener(LayoutChangedListener l) {
        // Duplicates, judged by equals, are ignored, so each listener runs once per layout.
        if (!mLayoutChangedListeners.contains(l)) {
            mLayoutChangedListeners.add(l);
        }
    }

    public boolean dispatchInputEvent(InputEvent event) {
        // Event times share the uptimeMillis clock. An event older than 2000 ms is only logged and
        // is still dispatched.
        if (event.getEventTime() + 2000 < SystemClock.uptimeMillis()) { // 事件过久
            Log.w(TAG, "dispatchInputEvent: event too late, now=" + SystemClock.uptimeMillis() + ", event=" + event);
        }
        // false means there is no listener or the listener did not consume the event.
        return mInputEventListener == null ? false : mInputEventListener.dispatchInputEvent(event);
    }

    public boolean layout(int id, Rect rect) {
        Log.d(TAG, "layout(rect: " + rect + ")");

        // Listeners run in registration order and get the id as their first argument; the method
        // returns false in every case.
        for (LayoutChangedListener l : mLayoutChangedListeners) {
            l.onLayoutChanged(id, rect);
        }
        return false;
    }

    public interface InputEventListener {
        public boolean dispatchInputEvent(InputEvent event);
    }

    public interface LayoutChangedListener {

        public void onLayoutChanged(int left, Rect rect);

    }
}
