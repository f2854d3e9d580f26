/*
 * UI controller, one per WallpaperContext under the "ui" key, that positions and enables the video
 * view from layout events sent by RemoteViewManager. Each event goes through layoutVideoView,
 * which moves the work to the UI thread: state 0 stores and applies a rectangle, 16 shows
 * controls, and 17 enables or disables the controller. Attaching or detaching the video view
 * resumes or pauses PlayTaskManager while enabled. The view root is captured for dumps, and four
 * key codes trigger module dumps.
 */
package com.ixraren.wallpaperplayer.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewRootImpl;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.debug.LogcatPrintWriter;
import com.ixraren.base.debug.PrefixPrintWriter;
import com.ixraren.base.view.ViewUtils;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.view.PlayUIController;
import com.ixraren.wallpaperplayer.player.PlayTaskManager;

public class MainViewController extends PlayUIController {

    private static final String TAG = "MainViewController";

    public static MainViewController getInstance(Context context) {
        return WallpaperContext.getInstance(context).getManager("ui", MainViewController.class);
    }

    public MainViewController(Context context) {
        super(context, new PlayInfoForUIImpl(context));
        // The callback does no threading of its own because layoutVideoView posts its work to the
        // UI thread.
        RemoteViewManager.getInstance(context).registerLayoutChangedListener(new RemoteViewManager.LayoutChangedListener() {
            @Override
            public void onLayoutChanged(final int state, final Rect rect) {
                layoutVideoView(state, rect);
            }
        });
    }

    @Override
    public boolean attachVideoView(ViewGroup videoView) {
        // Playback resumes only when the base attach succeeded and the controller is enabled; a
        // disabled controller leaves PlayTaskManager untouched.
        if (super.attachVideoView(videoView)) {
            if (isEnabled()) {
                PlayTaskManager.getInstance().resume();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean detachVideoView(ViewGroup videoView) {
        // Mirrors attach: playback pauses only after a successful detach while enabled.
        if (super.detachVideoView(videoView)) {
            if (isEnabled()) {
                PlayTaskManager.getInstance().pause();
            }
            return true;
        }
        return false;
    }

    // state 0: position changed, 16: show controls, 17: enable/disable
    final void layoutVideoView(final int state, final Rect rect) {
        // Any other state is dropped without logging.
        switch (state) {
        case 0:
        case 16:
        case 17:
            Log.d(TAG, "layoutVideoView state: " + state + ", rect: " + rect);
            // The Rect is used by reference when the Runnable runs, so any later change the sender
            // makes to it would show through.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (state == 16) {
                        // The Rect fields serve as plain numbers here: left, top and right become
                        // the three arguments for the controls.
                        showCtrls(rect.left, rect.top, rect.right);
                    } else if (state == 17) {
                        // A left of 0 enables and any other value disables; for example, left 1
                        // gives setEnabled(false).
                        setEnabled(rect.left == 0);
                    } else if (state == 0) {
                        Log.d(TAG, "layoutVideoView run");
                        // Stored even when there is no view yet, so that setVideoView can apply it
                        // later in service mode.
                        mRectVideoView = rect;
                        if (getVideoView() != null) {
                            ViewUtils.setPosition(getVideoView(), rect);
                        } else {
                            // view set at setVideoView()
                            Log.d(TAG, "layoutVideoView ingore fake video view!");
                        }
                    }
                }
            });
            break;
        }
    }

    @Override
    protected void setVideoView(ViewGroup videoView) {
        Log.d(TAG, "setVideoView videoView=" + videoView);
        super.setVideoView(videoView);
        // getViewRootImpl is hidden platform API, so any failure is only logged and mViewRoot
        // keeps its previous value.
        try {
            mViewRoot = videoView.getViewRootImpl();
        } catch (Throwable e) {
            Log.w(TAG, "setVideoView", e);
        }
        // Replays the stored rectangle so a view set after the layout event still gets positioned;
        // if no state-0 event has arrived, mRectVideoView is still null and is passed on as is.
        if (WallpaperContext.isServiceMode(videoView.getContext())) {
            layoutVideoView(0, mRectVideoView);
        }
    }

    /**
     * Last rectangle from a state-0 event, written on the UI thread.
     */
    Rect mRectVideoView;
    /**
     * Set in setVideoView and read only by dump.
     */
    ViewRootImpl mViewRoot;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key releases count, so a single press dumps once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (keyCode == 139 || //
                    keyCode == 140 || //
                    keyCode == 141 || //
                    keyCode == 142 //
            ) {
                // Key codes 139 to 142 map to dump levels 1 to 4 through keyCode - 139 + 1; for
                // example, 141 gives level 3. The event still goes on to super afterwards.
                Console.getInstance().dumpModules(//
                        new Dumpper(new LogcatPrintWriter(TAG), keyCode - 139 + 1 //
                        ) //
                );
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dump(final Dumpper dumpper) {
        super.dump(dumpper);
        // Wrapping the view root in a Dumpable sends its own dump output through this Dumpper by
        // way of a PrefixPrintWriter; a null root is dumped as null.
        dumpper.dump("mViewRoot", new Dumpable() {

            @Override
            public String toString() {
                return "VIEWROOT";
            }

            @Override
            public void dump(Dumpper dumpper) {
                if (mViewRoot == null) {
                    dumpper.dump(null);
                } else {
                    mViewRoot.dump(/* prefix */"", //
                            /* writer*/new PrefixPrintWriter(dumpper));
                }
            }
        });
    }
}
