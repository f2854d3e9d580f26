/*
 * Hands input events from the calling thread to the dialog's view tree on the thread that built
 * this listener, and blocks the caller until the result is back. dispatchInputEvent posts the
 * event to a Handler, then waits on mLock. handleMessage runs the dispatch and reports through
 * finishInputEvent, which sets the shared mFinished and mHandled flags and wakes the waiter. The
 * waiter reads the flags and then clears them.
 */
package com.ixraren.wallpaperplayer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.ixraren.base.debug.Log;
import com.ixraren.wallpaperplayer.view.RemoteViewManager.InputEventListener;

class MyInputEventListener implements InputEventListener {
	final WallpaperDialog dialog;

    MyInputEventListener( WallpaperDialog vv){
    	dialog = vv;
    	mFinished = false;
    	mHandled = false;
    	mLock = new Object();
    	// A Handler built with no looper binds to the looper of the thread running this
    	// constructor, which WallpaperDialog calls from its onCreate.
    	mInputHandler = new Handler() {
            @SuppressLint("HandlerLeak")
			@Override
            public void handleMessage(Message msg) {
                InputEvent e = (InputEvent)msg.obj;
                boolean handled = false;
                if(e instanceof KeyEvent){
                	// In touch mode key events are only logged and reported unhandled; events that
                	// are not KeyEvents are also reported unhandled.
                	boolean isInTouchMode = dialog.mRootView.isInTouchMode();
                	if(isInTouchMode){
                		Log.d(WallpaperDialog.TAG, "dispatchInputEvent isInTouchMode");
                	}else{
                		handled = dialog.mRootView.dispatchKeyEvent((KeyEvent) e);
                	}
                }
				// Runs for every message, handled or not, because the dispatching thread keeps
				// waiting until mFinished is set.
				finishInputEvent(handled );
            }
        };
    }
    /**
     * Finishes the dispatching of the current input event.
     * 
     * @param handled True if the event was handled.
     */
    void finishInputEvent( boolean handled) {
        synchronized(mLock) {
            mFinished = true;
            mHandled = handled;
            // The flags are set under the same lock before notify, so the woken loop in
            // dispatchInputEvent sees both values.
            mLock.notify();
        }
    }
    private Object mLock;

	private boolean mFinished;
	private boolean mHandled;
    /**
     * Sends an input event to the window and blocks until it has been dispatched.
     */
    @Override
	public boolean dispatchInputEvent(InputEvent event) {
		Log.d(WallpaperDialog.TAG, "dispatchInputEvent: " + event);
		synchronized (mLock) {
			// Until onAttachedToWindow stores the root view, events are refused and reported
			// unhandled without waiting.
			if (dialog.mRootView == null) {
				return false;
			}
			mInputHandler.obtainMessage(0, event).sendToTarget();
			long time = SystemClock.uptimeMillis();
			// wait releases mLock so finishInputEvent can take it; the loop also covers spurious
			// wakeups, and each 1000 ms timeout or interrupt is only logged before waiting again.
			while (!mFinished) {
				try {
					mLock.wait(1000);
					if (!mFinished) {
						long now = SystemClock.uptimeMillis();
						Log.w(WallpaperDialog.TAG, "dispatchInputEvent timeout, elapse "+(now - time)+" ms");
					}
				} catch (InterruptedException e) {
					Log.w(WallpaperDialog.TAG, "dispatchInputEvent", e);
				}
			}
			boolean result = mHandled;
			// Both flags are reset so the next event starts from an unfinished, unhandled state.
			mHandled = false;
			mFinished = false;
			return result;
		}
	}

    @SuppressLint("HandlerLeak")
	private Handler mInputHandler ;
}
