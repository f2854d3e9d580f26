/*
 * Hosts a factory-built UI view inside a video container and keeps it matched to the player's
 * configured UI factory. A private FrameLayout made in the constructor holds the container slot
 * until a real one is attached, so mVideoView is never null. attachVideoView and detachVideoView
 * swap containers through setVideoView, which moves the main view, tag and layout listener across.
 * Player callbacks and setEnabled all lead to switchUIFactory, which builds the new binder and
 * view before removing the old ones. Layout changes push full-screen state into
 * mBigInfo.mInnerInfo and the view scale, and focus and keys go to the binder parent first, else
 * to the main view.
 */
package com.ixraren.player.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.view.Binder;
import com.ixraren.base.view.BinderGroup;
import com.ixraren.base.view.BinderParent;
import com.ixraren.base.view.ViewUtils;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.core.PlayPackage;

import java.util.List;

public class PlayUIController implements Dumpable {

    /**
     * Tag key under which the current container points back to this controller; setVideoView
     * clears it on the old container.
     */
    public static final int VIEW_TAG_CONTROLLER             = 0x33030303;

    /**
     * Single-bit flags, so they can be OR-ed into the ctrls and mask arguments of showCtrls.
     */
    public static final int CTRL_VIEW_STATE  = 0x1;
    public static final int CTRL_VIEW_SPOTS  = 0x2;
    public static final int CTRL_VIEW_PLAY   = 0x4;
    public static final int CTRL_VIEW_GROUP  = 0x8;
    public static final int CTRL_VIEW_MENU   = 0x10;
    public static final int CTRL_VIEW_TOAST  = 0x20;

    private String TAG = this.getClass().getSimpleName();
    private Context mContext;

    PlayInfoForUI mBigInfo;
    private String mUIName;
    private boolean mEnabled;
    /**
     * True while the main view is being moved or replaced; requestFocus refuses during that
     * window.
     */
    private boolean mSwitching;

    /**
     * Created once and never replaced; getVideoView reports null while this is the current
     * container.
     */
    private ViewGroup mFakeVideoView;
    ViewGroup mVideoView;
    private Binder<PlayInfoForUI> mMainBinder;
    private View mMainView;
    /**
     * Set only when the main binder implements BinderParent, and cleared whenever the main view is
     * removed in switchUIFactory.
     */
    private BinderParent mBinderParent;

    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {

        private final PlayUIController controller = PlayUIController.this;

        private final Rect previousBounds = new Rect();
        private final Rect currentBounds = new Rect();


        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only the current container counts; setVideoView removes the listener from the old
            // one.
            if (view == controller.mVideoView) {
                currentBounds.set(left, top, right, bottom);
                // Cached bounds make setFull run only when the container's bounds really change,
                // not on every layout pass.
                if (!previousBounds.equals(currentBounds)) {
                    previousBounds.set(currentBounds);
                    controller.setFull(ViewUtils.isFullScreen(controller.mVideoView));
                }

            } else if (view == null) {
                //called by controller itself.
                previousBounds.setEmpty();
            }
        }
    };

    /**
     * Each callback re-reads PROP_UI_FACTORY from the player and calls switchUIFactory, which
     * returns early when the name and factory are unchanged.
     */
    private PlayInfoForUI.IListener mListener = new PlayInfoForUI.StableListener() {

        private final PlayUIController controller = PlayUIController.this;

        @Override
        public void onTaskSwitch(BasePlayer player) {
            if (player != null) {
                String uiName = player.getConfig(PlayPackage.PROP_UI_FACTORY);
                controller.switchUIFactory(uiName);
            }
        }

        @Override
        public void onPackageReady(PlayPackage playpkg) {
            // Reads mBigInfo.mPlayer without a null check, so the player must be set by the time a
            // package is ready.
            String uiName = controller.mBigInfo.mPlayer.getConfig(PlayPackage.PROP_UI_FACTORY);
            controller.switchUIFactory(uiName);
        }

        @Override
        public void onEvent(int event, int arg) {
            // event 17 carries the index of the changed property in arg
            if (event == 17
                    && PlayPackage.PROP_UI_FACTORY == PlayPackage.getPropAt(arg)) {

                String uiName = controller.mBigInfo.mPlayer.getConfig(PlayPackage.PROP_UI_FACTORY);
                controller.switchUIFactory(uiName);
            }
        }
    };

    /**
     * Only the application context is kept, while the placeholder frame is built with the given
     * context; a null bigInfo leaves the controller disabled.
     */
    public PlayUIController(Context context, PlayInfoForUI bigInfo) {
        mContext = context.getApplicationContext();

        mFakeVideoView = new FrameLayout(context);
        mVideoView = mFakeVideoView;
        mBigInfo = bigInfo;
        if (mBigInfo != null) {
            setEnabled(true);
        }
    }

    /**
     * Returns true only if the container actually changed; attaching the current one again does
     * nothing.
     */
    public boolean attachVideoView(ViewGroup videoView) {
        boolean changed;
        if (videoView == mVideoView) {
            changed = false;
        } else {
            setVideoView(videoView);
            changed = true;
        }
        return changed;
    }

    /**
     * A container that isn't current is ignored; otherwise the placeholder frame takes over.
     */
    public boolean detachVideoView(ViewGroup videoView) {
        boolean changed;
        if (videoView == mVideoView) {
            setVideoView(mFakeVideoView);
            changed = true;
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * focused becomes the index of the highest set bit, e.g. ctrls 0x5 shifts 5→2→1→0, giving 2;
     * ctrls 0 gives -1. The mask equals ctrls, so only the named flags change.
     */
    public void showCtrls(int ctrls) {
        int focused = -1;
        int tmp = ctrls;
        while(tmp != 0){
            focused++;
            tmp >>= 1;
        }
        showCtrls(ctrls, ctrls, focused);
    }

    /**
     *
     * @param ctrls such as CTRL_VIEW_STATE, CTRL_VIEW_SPOTS, CTRL_VIEW_MENU, CTRL_VIEW_PLAY ..
     * @param mask the flags that may be changed
     * @param focused  the focused binder in visible views
     */
    public void showCtrls(int ctrls, int mask, int focused) {
        // Does nothing unless the main binder is a BinderGroup.
        if (mMainBinder instanceof BinderGroup) {
            Log.d(TAG, "setVisibleViews ctrls: " + ctrls + ", mask: " + mask + ", foused: " + focused);
            ((BinderGroup) mMainBinder).setVisibleViews(ctrls, mask, focused);
        }
    }

    /**
     * Repeat calls with the same value return at once; enabling registers the listener before
     * applying the player's current UI name.
     */
    public void setEnabled(boolean enabled) {
        Log.d(TAG, "setEnabled " + enabled);
        if (enabled == mEnabled) {
            return;
        }

        mEnabled = enabled;

        if (enabled) {
            mBigInfo.addListener(mListener);
            if (mBigInfo.mPlayer != null) {
                String uiName = mBigInfo.mPlayer.getConfig(PlayPackage.PROP_UI_FACTORY);
                switchUIFactory(uiName);
            }
        } else {
            // With fallback off, a missing "empty" factory does not fall back to the default; the
            // main view is removed and no UI remains.
            switchUIFactory("empty", false);
            mBigInfo.removeListener(mListener);
        }
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    protected void setVideoView(ViewGroup videoView) {
        Log.d(TAG, "setVideoView videoView=" + videoView);

        mSwitching = true;
        if (mMainView != null) {
            mVideoView.removeView(mMainView);
        }
        // Listener and tag move with the container, so only the attached container reports layout
        // to this controller.
        mVideoView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        mVideoView.setTag(VIEW_TAG_CONTROLLER, null);
        mVideoView = videoView;
        mVideoView.setTag(VIEW_TAG_CONTROLLER, this);
        mVideoView.addOnLayoutChangeListener(mOnLayoutChangeListener);

        // Focus is read from the new container before the view is added, and handed to the UI only
        // after mSwitching is cleared.
        boolean focused = mVideoView.hasFocus();
        if (mMainView != null) {
            mVideoView.addView(mMainView);
        }
        mSwitching = false;
        if (focused) {
            requestFocus();
        }

        // a null view resets the listener's cached bounds
        mOnLayoutChangeListener.onLayoutChange(null, 0, 0, 0, 0, 0, 0, 0, 0);

        // Recomputes full state at once instead of waiting for the next layout pass.
        setFull(ViewUtils.isFullScreen(mVideoView));
    }

    protected void switchUIFactory(String uiName) {
        switchUIFactory(uiName, true);
    }

    protected void switchUIFactory(String uiName, boolean fallback) {

        // The same name, including both null, skips only when a factory is already in place;
        // otherwise the switch is retried.
        if (uiName == mUIName || (mUIName != null && mUIName.equals(uiName))) {
            if (mBigInfo.mUIFactory != null) {
                return;
            }
        }

        Log.d(TAG, "switchUIFactory " + uiName);
        boolean focused = mVideoView.hasFocus();

        WallpaperUIFactory factory = mBigInfo.mUIFactory;
        // Listeners are taken off mBigInfo while the new UI is built and are put back afterwards,
        // whether the switch succeeds or not.
        List<PlayInfoForUI.IListener> listeners = mBigInfo.clearListeners();
        View mainView;
        Binder<PlayInfoForUI> mainBinder;
        boolean prepared = false;
        try {
            mBigInfo.mUIFactory = WallpaperUIFactory.get(uiName);
            // Falls back to the null-named factory only if a UI name was applied before; uiName
            // becomes null so mUIName records the fallback.
            if (mBigInfo.mUIFactory == null && mUIName != null && fallback) {
                mBigInfo.mUIFactory = WallpaperUIFactory.get((String) null);
                uiName = null;
            }
            if (mBigInfo.mUIFactory == null) {
                if (fallback) {
                    //can't get default factory? failed
                    return ;
                }
            }

            // Same factory instance: nothing to rebuild, and since prepared stays false the
            // finally block restores the listeners.
            if (mBigInfo.mUIFactory == factory) {
                return ;
            }
            if (mBigInfo.mUIFactory != null) {
                Binder<PlayInfoForUI> binder = mBigInfo.mUIFactory.create(WallpaperUIFactory.KEY_MAIN);
                // The new view is built against the container before the old one is removed, so a
                // failure here leaves the old UI in place.
                mainView = binder.getView(mBigInfo, null, mVideoView);
                mainBinder = binder;
            } else {
                mainBinder = null;
                mainView = null;
            }
            // Reached only on success; every early return and exception leaves prepared false, so
            // finally restores the old state.
            prepared = true;
        } catch (Exception e) {
            Log.w(TAG, "switchUIFactory", mBigInfo, e);
            return ;
        } finally {
            // put the previous factory and listeners back unless the new UI is ready
            if (!prepared) {
                mBigInfo.restoreListeners(listeners);
                mBigInfo.mUIFactory = factory;
            }
        }

        mSwitching = true;
        if (mMainView != null) {
            mVideoView.removeView(mMainView);
            mBinderParent = null;
        }
        mMainView = mainView;
        mMainBinder = mainBinder;
        if (mMainView != null) {
            if (mMainBinder instanceof BinderParent) {
                mBinderParent = (BinderParent) mMainBinder;
            }
            mVideoView.addView(mMainView);
            // New view takes the scale of the current full state stored in mInnerInfo.
            ViewUtils.setViewScale(mMainView, mBigInfo.mInnerInfo.isFull());
        }
        mSwitching = false;
        // mUIName changes only after the commit, so a failed switch is tried again on the next
        // call with that name.
        mUIName = uiName;

        mBigInfo.syncListeners(listeners);
        if (focused) {
            requestFocus();
        }
    }

    /**
     * Refused while views are being switched; the binder parent is preferred over the raw main
     * view.
     */
    public boolean requestFocus() {
        Log.d(TAG, "requestFocus mBinderParent=" + mBinderParent);
        boolean requested;
        if (mSwitching) {
            requested = false;
        } else {
            if (mBinderParent != null) {
                requested = mBinderParent.requestFocus();
            } else if (mMainView != null){
                requested = mMainView.requestFocus();
            } else {
                requested = false;
            }
        }
        return requested;
    }
    /**
     * Exceptions from the UI are logged and the key is reported as unhandled.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        try {
            if (mBinderParent != null) {
                handled = mBinderParent.dispatchKeyEvent(event);
            } else if (mMainView != null){
                handled = mMainView.dispatchKeyEvent(event);
            } else {
                handled = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "dispatchKeyEvent", this, e);
            handled = false;
        }
        return handled;
    }

    public View getContentView() {
        return mMainView;
    }

    public ViewGroup getVideoView() {
        return mVideoView == mFakeVideoView ? null : mVideoView;
    }
    /**
     * Full state is written to the shared info first, so a UI created later scales from it.
     */
    protected void setFull(boolean full) {
        Log.d(TAG, "setFull: " + full);
        mBigInfo.mInnerInfo.setFull(full);

        if (mMainView != null) {
            ViewUtils.setViewScale(mMainView, full);
        }
    }

    @Override
    public void dump(Dumpper d) {
        d.dump("mContext", mContext);
        d.dump("mBigInfo", mBigInfo);
        d.dump("mEnabled", Boolean.valueOf(mEnabled));
        d.dump("mSwitching", Boolean.valueOf(mSwitching));
        d.dump("mUIName", mUIName);
        d.dump("mUIFactory", mBigInfo.mUIFactory);
        d.dump("mVideoView", mVideoView);
        d.dump("mMainBinder", mMainBinder);
        d.dump("mMainView", mMainView);

    }
}
