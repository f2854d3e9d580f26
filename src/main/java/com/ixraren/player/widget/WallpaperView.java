/*
 * Stands in for a video surface while the video itself plays on the system wallpaper behind the
 * Activity window. The view clears its own pixels to transparent and reports its on-screen
 * rectangle to the shared WallpaperPlayerManager through layout calls. Every layout, pre-draw,
 * scroll, visibility or detach event ends in updateWindow. updateWindow combines window and view
 * visibility, keeps one static owner instance at a time (attach when none, switch when another),
 * and drives a SurfaceHolder with no drawing surface whose created and destroyed callbacks follow
 * that visibility. setSurfaceFrame fires surfaceChanged. Control requests travel to the manager
 * packed into a Rect.
 */
package com.ixraren.player.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.ixraren.base.debug.Log;
import com.ixraren.base.util.reflect.ClassWrapper;
import com.ixraren.player.WallpaperPlayerManager;
import com.ixraren.player.view.PlayUIController;

import java.util.ArrayList;

public class WallpaperView extends View {

    public static final int LAYOUT_WINDOW_LAYOUT = 0;
    public static final int LAYOUT_WINDOW_ATTACH = 1;
    public static final int LAYOUT_WINDOW_DETACH = 2;
    public static final int LAYOUT_WINDOW_SWITCH = 3;
    public static final int LAYOUT_SHOW_CTRL = 16;
    public static final int LAYOUT_ENABLE_CTRL = 17;
    private static final String TAG = "WallpaperView";
    /**
     * The single instance whose rectangle the manager is currently showing, or null; only
     * updateWindow reads or writes it.
     */
    private static WallpaperView sCurrentShown = null;
    private Activity mOwner;

    private WallpaperPlayerManager mWallpaperPlayerManager;
    private PlayUIController mUIController;


    /**
     * mWindowVisibility and mViewVisibility are ANDed into mRequestedVisible, the state
     * updateWindow works toward.
     */
    private boolean mWindowVisibility = false;
    private boolean mViewVisibility = false;
    /**
     * What the surface callbacks were last told: true after surfaceCreated, false after
     * surfaceDestroyed. getSurface also reads it.
     */
    boolean mVisibile = false;
    private boolean mRequestedVisible = false;
    /**
     * True once a pre-draw saw a positive width and height; updateWindow reports a layout only
     * after that.
     */
    boolean mHaveFrame;
    private boolean mGlobalListenersAdded;

    private final ViewTreeObserver.OnPreDrawListener mDrawListener = new ViewTreeObserver.OnPreDrawListener() {

        public boolean onPreDraw() {
            // reposition ourselves where we're supposed to be
            mHaveFrame = getWidth() > 0 && getHeight() > 0;
            updateWindow(false);
            return true;
        }
    };
    final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        public void onScrollChanged() {
            updateWindow(false);
        }
    };
    /**
     * mRect is the last screen rectangle sent to the manager; mRect2 and mLocation are scratch
     * buffers reused on every update.
     */
    Rect mRect = new Rect();
    Rect mRect2 = new Rect();
    int[] mLocation = new int[2];

    public WallpaperView(Context context) {
        super(context);
        init();
    }

    public WallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WallpaperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * layout only accepts a Rect, so the three ints go into left, top and right, with bottom 0.
     * For example (2, 1280, 720) becomes Rect(2, 1280, 720, 0).
     */
    final void showVideoCtrls(int playState, int width, int height) {
        Rect position = new Rect(playState, width, height, 0);
        WallpaperPlayerManager.getInstance().layout(LAYOUT_SHOW_CTRL, position);
    }

    private void init() {
        // The cast requires the view to be created with an Activity context; init throws
        // ClassCastException otherwise.
        mOwner = (Activity) getContext();
        mWallpaperPlayerManager = WallpaperPlayerManager.getInstance(mOwner);
        // Built with no play info; its overrides send show and enable requests to the manager
        // instead of showing views.
        mUIController = new PlayUIController(getContext(), null) {
            @Override
            public void showCtrls(int playState, int width, int height) {
                WallpaperView.this.showVideoCtrls(playState, width, height);
            }

            @Override
            public void setEnabled(boolean enabled) {
                WallpaperView.this.setVideoCtrlEnabled(enabled);
            }
        };
        // tag key under which the controller is looked up by WallpaperVideoView
        setTag(855835395, mUIController);
    }

    /**
     * Encodes the flag in the left field: 0 means enabled and 1 means disabled.
     */
    final void setVideoCtrlEnabled(boolean enabled) {
        Rect position = new Rect(enabled ? 0 : 1, 0, 0, 0);
        WallpaperPlayerManager.getInstance().layout(LAYOUT_ENABLE_CTRL, position);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setFocusable(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new position or size can move the on-screen rectangle, so it is re-reported.
        updateWindow(false);
    }

    @Override
    protected void onAttachedToWindow() {
        Log.d(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        // The window must show the wallpaper, and the parent must treat this view's area as
        // transparent, for the video to be visible.
        mOwner.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER, WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        getParent().requestTransparentRegion(this);
        // The flag keeps repeated attaches from registering the listeners twice.
        if (!mGlobalListenersAdded) {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnScrollChangedListener(mScrollChangedListener);
            observer.addOnPreDrawListener(mDrawListener);
            mGlobalListenersAdded = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow");
        if (mGlobalListenersAdded) {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.removeOnScrollChangedListener(mScrollChangedListener);
            mGlobalListenersAdded = false;
        }
        // Dropping the requested visibility first lets updateWindow send DETACH and
        // surfaceDestroyed while the view is still attached; mHaveFrame is cleared afterwards.
        mRequestedVisible = false;
        updateWindow(false);
        mHaveFrame = false;
        super.onDetachedFromWindow();
    }

    /**
     * force makes the rectangle be re-sent even when it has not moved. The hidden branch releases
     * ownership and destroys the surface; the visible branch claims ownership on a visibility
     * change, creates the surface and then reports the rectangle.
     */
    final void updateWindow(boolean force) {
        boolean needLayout = force;
        if (!mRequestedVisible) {
            Log.d(TAG, "updateWindow is not visible");
            if (sCurrentShown == this) {
                sCurrentShown = null;
                Log.d(TAG, "updateWindow release current");
                // Passes a null rectangle because the manager only needs to stop showing this
                // view.
                WallpaperPlayerManager.getInstance().layout(LAYOUT_WINDOW_DETACH, null);
            }
            if (mVisibile) {
                // always make sure to dispatch 'surfaceDestroyed'
                SurfaceHolder.Callback callbacks[] = getSurfaceCallbacks();
                for (SurfaceHolder.Callback c : callbacks) {
                    c.surfaceDestroyed(mSurfaceHolder);
                }
                mVisibile = false;
            }
        } else {
            // dispatch 'surfaceCreated' before 'layout'
            if (mVisibile != mRequestedVisible) {
                // After a fresh attach or switch the rectangle is always sent, even if it equals
                // mRect from an earlier showing.
                needLayout = true;
                if (sCurrentShown == null) {
                    WallpaperPlayerManager.getInstance().layout(LAYOUT_WINDOW_ATTACH, null);
                } else {
                    WallpaperPlayerManager.getInstance().layout(LAYOUT_WINDOW_SWITCH, null);
                }
                sCurrentShown = this;
                // always make sure to dispatch 'surfaceCreated'
                SurfaceHolder.Callback callbacks[] = getSurfaceCallbacks();
                for (SurfaceHolder.Callback c : callbacks) {
                    c.surfaceCreated(mSurfaceHolder);
                }
                mVisibile = true;
            }
            // An instance that has lost ownership to another WallpaperView stops reporting its
            // rectangle.
            if (mHaveFrame && sCurrentShown == this) {
                getLocationOnScreen(mLocation);
                mRect2.set(mLocation[0], mLocation[1], mLocation[0] + getWidth(), mLocation[1] + getHeight());
                if (needLayout || !mRect.equals(mRect2)) {
                    mRect.set(mRect2);
                    View v = getRootView();
                    // The rectangle is compared with the root view's size only, not its position.
                    // For example, on a 1920x1080 root a view at (0,0) of that size sends null,
                    // while a 640x360 view at (100,50) sends Rect(100, 50, 740, 410).
                    boolean fullScreen = v.getWidth() == mRect.width() && v.getHeight() == mRect.height();
                    Log.d(TAG, "updateWindow full=" + fullScreen + " mRect=" + mRect);
                    WallpaperPlayerManager.getInstance().layout(LAYOUT_WINDOW_LAYOUT, fullScreen ? null : mRect);
                }
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        Log.d(TAG, "onVisibilityChanged visibility=" + visibility);
        super.onVisibilityChanged(changedView, visibility);
        // isShown is true only when this view and every ancestor are VISIBLE.
        mViewVisibility = isShown();
        mRequestedVisible = mWindowVisibility && mViewVisibility;
        updateWindow(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        Log.d(TAG, "onWindowVisibilityChanged visibility=" + visibility);
        super.onWindowVisibilityChanged(visibility);
        mWindowVisibility = visibility == View.VISIBLE;
        mRequestedVisible = mWindowVisibility && mViewVisibility;
        updateWindow(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clears every pixel to transparent before normal drawing so the wallpaper video shows
        // through.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        super.draw(canvas);
    }

    public void setWallpaper() {
        Log.d(TAG, "setWallpaper");
        mWallpaperPlayerManager.setWallpaper();
    }

    @Override
    @TargetApi(12)
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // The manager gets the first chance at each input event, and default dispatch runs only if
        // it declines. The touch and key overrides below follow the same order.
        return mWallpaperPlayerManager.dispatchInputEvent(event) ? true : super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return mWallpaperPlayerManager.dispatchInputEvent(event) ? true : super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mWallpaperPlayerManager.dispatchInputEvent(event) ? true : super.dispatchKeyEvent(event);
    }


    public SurfaceHolder getHolder() {
        return mSurfaceHolder;
    }

    /**
     * Copies the rectangle so that later getSurfaceFrame calls return it, then reports its size
     * with format -1. For example, Rect(0, 0, 1280, 720) gives surfaceChanged(holder, -1, 1280,
     * 720).
     */
    public void setSurfaceFrame(Rect rect) {
        Log.d(TAG, "setSurfaceFrame " + rect);
        mSurfaceFrame.set(rect);
        SurfaceHolder.Callback callbacks[] = getSurfaceCallbacks();
        for (SurfaceHolder.Callback c : callbacks) {
            c.surfaceChanged(mSurfaceHolder, -1, rect.width(), rect.height());
        }
    }

    /**
     * All access is synchronized on the list itself, so players may add or remove callbacks from
     * any thread.
     */
    final ArrayList<SurfaceHolder.Callback> mCallbacks = new ArrayList<SurfaceHolder.Callback>();
    Rect mSurfaceFrame = new Rect();
    /**
     * Registering callbacks and reading the frame work on this holder; lockCanvas returns null,
     * and the sizing, format, type and keep-on setters do nothing.
     */
    private final SurfaceHolder mSurfaceHolder = new SurfaceHolder() {
        // A Surface created reflectively with its no-argument constructor; it is returned only as
        // an object and never drawn on here.
        private Surface surface = ClassWrapper.wrap(Surface.class).newInstance();

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void addCallback(Callback callback) {
            synchronized (mCallbacks) {
                // Adding the same callback twice is ignored, so each callback receives each event
                // once.
                if (!mCallbacks.contains(callback)) {
                    mCallbacks.add(callback);
                }
            }
        }

        @Override
        public void removeCallback(Callback callback) {
            synchronized (mCallbacks) {
                mCallbacks.remove(callback);
            }
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        @Deprecated
        public void setType(int type) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return null;
        }

        @Override
        public Canvas lockCanvas() {
            return null;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public Surface getSurface() {
            // The surface is reported only between surfaceCreated and surfaceDestroyed; otherwise
            // getSurface returns null.
            return mVisibile ? surface : null;
        }

        @Override
        public Rect getSurfaceFrame() {
            return mSurfaceFrame;
        }

    };

    /**
     * Works on a snapshot copied under the lock, so a callback can add or remove callbacks while
     * the caller is looping.
     */
    private SurfaceHolder.Callback[] getSurfaceCallbacks() {
        synchronized (mCallbacks) {
            SurfaceHolder.Callback callbacks[] = new SurfaceHolder.Callback[mCallbacks.size()];
            mCallbacks.toArray(callbacks);
            return callbacks;
        }
    }

}
