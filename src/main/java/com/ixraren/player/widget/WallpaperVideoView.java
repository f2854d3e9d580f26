/*
 * Wraps one inner view and a WallpaperPlayer in a FrameLayout that fills its own bounds, and picks
 * the inner view in init. In client mode the inner view is a WallpaperView, and a play listener
 * copies the player's rectangle property into that view's surface frame. Otherwise the inner view
 * is built by reflection and must be a ViewGroup whose first child holds a SurfaceView, ImageView
 * and TextView at indices 0, 1 and 2. Either way the player draws into the inner view's
 * SurfaceHolder. Playback controls come from two controllers: the inner view's, found by tag, and
 * a client controller created on demand. setUICtrlType turns each one on or off.
 */
package com.ixraren.player.widget;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.util.reflect.ClassWrapper;
import com.ixraren.base.util.reflect.ObjectWrapper;
import com.ixraren.player.IPlayListener;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.WallpaperMediaPlayer;
import com.ixraren.player.WallpaperPlayer;
import com.ixraren.player.WallpaperPlayerManager;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.provider.PlayProvider;
import com.ixraren.player.view.PlayInfoForUI;
import com.ixraren.player.view.PlayInfoForUIImpl;
import com.ixraren.player.view.PlayUIController;

public class WallpaperVideoView extends FrameLayout implements Dumpable {

    private static final String TAG = "WallpaperVideoView";
    View mView;
    WallpaperPlayer mPlayer;
    private PlayInfoForUI mUIInfo;
    private PlayUIController mController;

    public static final int CONTROL_TYPE_NONE = 0;
    public static final int CONTROL_TYPE_SERVICE = 1;
    public static final int CONTROL_TYPE_CLIENT = 2;
    public static final int CONTROL_TYPE_BOTH  = CONTROL_TYPE_SERVICE | CONTROL_TYPE_CLIENT;

    public WallpaperVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WallpaperVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WallpaperVideoView(Context context) {
        super(context);
        init(context);
    }

    public WallpaperPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Before wrapping the player, hides the built-in controls: it sets the UI factory to "empty"
     * for a WallpaperView and disables both controllers otherwise. Each call returns a new wrapper
     * around the same player.
     */
    public WallpaperMediaPlayer getMediaPlayer() {
        if (mView instanceof WallpaperView) {
            mPlayer.setPlayerConfig(PlayPackage.PROP_UI_FACTORY, "empty");
        } else {
            setUICtrlType(CONTROL_TYPE_NONE);
        }
        return new WallpaperMediaPlayer(mPlayer);
    }

    /**
     * Returns null in client mode; otherwise the reflected view's first child, which the three
     * getters below index into.
     */
    public View getDisplayView() {
        return mView instanceof WallpaperView ? null : ((ViewGroup)mView).getChildAt(0);
    }

    public SurfaceView getSurfaceView() {
        return mView instanceof WallpaperView ? null : (SurfaceView)((ViewGroup)getDisplayView()).getChildAt(0);
    }

    public ImageView getImageView() {
        return mView instanceof WallpaperView ? null : (ImageView)((ViewGroup)getDisplayView()).getChildAt(1);
    }

    public TextView getTextView() {
        return mView instanceof WallpaperView ? null : (TextView)((ViewGroup)getDisplayView()).getChildAt(2);
    }

    /**
     * Non-client mode depends on the child layout that getSurfaceView expects, so init's call to
     * setDisplay relies on it too.
     */
    public SurfaceHolder getSurfaceHolder() {
        return mView instanceof WallpaperView ? ((WallpaperView)mView).getHolder() : getSurfaceView().getHolder();
    }

    public PlayInfoForUI getUIInfo() {
        if (mUIInfo == null) {
            mUIInfo = new PlayInfoForUIImpl(mPlayer);
        }
        return mUIInfo;
    }

    /**
     * Prefers the client controller once setUICtrlType has created it, and falls back to the
     * tagged inner controller.
     */
    public PlayUIController getUIController() {
        if (mController == null) {
            return getInnerController();
        }
        return mController;
    }

    /**
     * Treats type as bit flags. For example, 3 (BOTH) enables the inner controller and creates or
     * re-enables the client one; 1 enables the inner controller and disables any existing client
     * controller; 0 disables both.
     */
    public void setUICtrlType(int type) {
        Log.d(TAG, "setUICtrlType " + type);
        getInnerController().setEnabled((type & CONTROL_TYPE_SERVICE) != 0);
        if ((type & CONTROL_TYPE_CLIENT) == 0) {
            if (mController != null) {
                mController.setEnabled(false);
            }
        } else {
            if (mController == null) {
                mController = new PlayUIController(getContext(), getUIInfo());
                mController.attachVideoView(this);
            } else {
                mController.setEnabled(true);
            }
        }
    }

    public void setPlayStack(String stack) {
        mPlayer.setPlayerConfig(PlayPackage.PROP_PLAY_STACK, stack);
    }

    // the inner view stores its UI controller under this tag key
    private PlayUIController getInnerController() {
        return (PlayUIController) mView.getTag(855835395);
    }

    /**
     * mPlayer and mView must both exist before the final setDisplay call, which reads the holder
     * from mView.
     */
    private void init(Context context) {
        WallpaperPlayerManager.getInstance(context); // create the shared manager instance
        mPlayer = new WallpaperPlayer(context);
        if (WallpaperContext.isClientMode(context)) {
            mView = new WallpaperView(context);
            // Listen for surface frame and set it to mView
            mPlayer.addPlayListener(new IPlayListener() {
                @Override
                public void onEvent(PlayProvider provider, int event, int arg) {
                    // Reacts only to event 16 when its argument is the property index of
                    // PROP_RECTANGLE. A null rectangle is ignored, and a non-null one reaches the
                    // WallpaperView's surfaceChanged callbacks.
                    if (event == 16 && arg == PlayInfo.getPropIndex(PlayInfo.PROP_RECTANGLE)) {
                        Rect r = mPlayer.getInfo(PlayInfo.PROP_RECTANGLE);
                        if (r != null) {
                            ((WallpaperView) mView).setSurfaceFrame(r);
                        }
                    }
                }

                @Override
                public void onTaskSwitch(PlayProvider from, ITaskPlayer to) {
                }

                @Override
                public void onStatusChange(PlayProvider provider, PlayStatus oldStatus) {
                }
            });
        } else {
            // Constructs the named class by reflection, passing the Context as its single typed
            // constructor argument.
            mView = (View) ClassWrapper.wrap("com.ixraren.wallpaperplayer.widget.WallpaperVideoView").newInstance(ObjectWrapper.wrap(Context.class, context));
        }
        // Lets the inner view and its descendants take focus before this layout does.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mView.setFocusable(true);
        // -1 by -1 is MATCH_PARENT in both directions, so the inner view fills this layout.
        LayoutParams params = new LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        addView(mView, params);
        mPlayer.setDisplay(getSurfaceHolder());
    }

    @Override
    public void setVisibility(int visibility) {
        // Passes the visibility on to the inner view too, so a WallpaperView receives its own
        // visibility callback.
        super.setVisibility(visibility);
        mView.setVisibility(visibility);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        Log.d(TAG, "requestFocus");
        // The client controller, when present, gets first claim on focus; otherwise normal focus
        // search runs.
        return (mController != null && mController.requestFocus()) ? true : super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys go to the client controller first and reach normal dispatch only if it does not
        // consume them.
        return (mController != null && mController.dispatchKeyEvent(event)) ? true : super.dispatchKeyEvent(event);
    }

    @Override
    public void dump(Dumpper d) {
        d.dump("mView", mView);
        d.dump("mPlayer", mPlayer);
        d.dump("mUIInfo", mUIInfo);
        d.dump("mController", mController);
    }
}
