/*
 * A focusable frame that hosts a full-size media display view and links it to the main view
 * controller. Each instance registers in a static map keyed by its Context, so fromContext can
 * find the view for a context. Attaching to a window or becoming visible hands the view to the
 * controller, and detaching or hiding takes it back. Key events and focus requests go to the
 * controller first.
 */
package com.ixraren.wallpaperplayer.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.wallpaperplayer.media.MediaProgramPlayerPool;
import com.ixraren.wallpaperplayer.view.MainViewController;
import com.ixraren.wallpaperplayer.view.MediaDisplayView;

import java.util.HashMap;
import java.util.Map;

public class WallpaperVideoView extends FrameLayout implements Dumpable{

    private static final String TAG = "WallpaperVideoView";

    private MediaDisplayView mDisplayView;
    private MainViewController mMainViewController;

    /**
     * Holds at most one view per Context; a later registration with the same Context replaces the
     * earlier one, and detaching removes the entry for that Context.
     */
    private static Map<Context, WallpaperVideoView> sContextMap = new HashMap<>();

    public WallpaperVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WallpaperVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WallpaperVideoView(Context context) {
        super(context);
        init();
    }

    public View getDisplayView() {
        return getChildAt(0);
    }

    public SurfaceView getSurfaceView() {
        // Casts the display view to ViewGroup and returns its first child only when that child is
        // a SurfaceView, otherwise null.
        View view = ((ViewGroup)getDisplayView()).getChildAt(0);
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        return null;
    }

    public SurfaceHolder getSurfaceHolder() {
        SurfaceView surfaceView = getSurfaceView();
        return surfaceView == null ? null : surfaceView.getHolder();
    }

    public static WallpaperVideoView fromContext(Context context) {
        return sContextMap.get(context);
    }

    /**
     * Runs from every constructor: adds the display view filling the frame in both directions,
     * makes the frame focusable, fetches the controller and puts the display view into the player
     * pool.
     */
    protected void init() {
        mDisplayView = new MediaDisplayView(getContext());
        LayoutParams params = new LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        addView(mDisplayView, params);

        setFocusable(true);

        mMainViewController = MainViewController.getInstance(getContext());
        setTag(855835395, mMainViewController);

        MediaProgramPlayerPool.getInstance().insertDisplay(mDisplayView);

        sContextMap.put(getContext(), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Registration is repeated here and on attach so the map points back at this view if
        // another view with the same Context took the entry.
        sContextMap.put(getContext(), this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        sContextMap.put(getContext(), this);

        if (mMainViewController != null) {
            mMainViewController.attachVideoView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mMainViewController != null) {
            mMainViewController.detachVideoView(this);
        }

        sContextMap.remove(getContext());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        mDisplayView.setVisibility(visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (mMainViewController != null) {
            // Attach can run both here and from onAttachedToWindow, so the controller may receive
            // attachVideoView more than once for the same view.
            if (visibility == VISIBLE) {
                mMainViewController.attachVideoView(this);
            } else {
                mMainViewController.detachVideoView(this);
            }
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        Log.d(TAG, "requestFocus");
        // The controller gets the first chance to take focus; the frame's own focus handling runs
        // only when there is no controller or it declines.
        return (mMainViewController != null && mMainViewController.requestFocus())
                || super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mMainViewController == null) {
            return super.dispatchKeyEvent(event);
        }
        // With a controller present, every key event goes to it alone and the normal dispatch to
        // children is skipped.
        return mMainViewController.dispatchKeyEvent(event);
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("mDisplayView", mDisplayView);
    }

}
