/*
 * Full-screen dialog whose window is set up as a wallpaper-type window under a token supplied by
 * the caller, showing the player_videoview layout. onCreate inflates the layout, applies the
 * window attributes and registers a MyInputEventListener with RemoteViewManager. onStart registers
 * it again and onStop replaces the registration with null. The decor view is stored in mRootView
 * when the window attaches, and the listener sends key events into it. processKeyEvent moves focus
 * between views on D-pad and Tab releases.
 */
package com.ixraren.wallpaperplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixraren.base.debug.Log;
import com.ixraren.wallpaperplayer.view.RemoteViewManager;

public class WallpaperDialog extends Dialog {

    final static String TAG = WallpaperDialog.class.getSimpleName();

    /**
     * Token from the constructor, set as the window's layout token in windowChange.
     */
    private IBinder mToken;
    /**
     * Decor view captured in onAttachedToWindow; it stays null until then, and
     * MyInputEventListener refuses events while it is null.
     */
    View mRootView;

    public WallpaperDialog(Context context, IBinder token, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mToken = token;
    }

    public WallpaperDialog(Context context, IBinder token, int theme) {
        super(context, theme);
        mToken = token;
    }

    public WallpaperDialog(Context context, IBinder token) {
        super(context);
        mToken = token;
    }

    @Override
    public void dismiss() {
        Log.d(TAG, "dismiss");
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void onAttachedToWindow() {
        Log.d(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        // Only the first attach sets it; later attaches keep the view already stored.
        if (mRootView == null) {
            mRootView = getWindow().getDecorView();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void hide() {
        Log.d(TAG, "hide");
        super.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setTitle("WallpaperDialog");
        init();
        // Created here, before onStart runs, so the registration in onStart has a listener to
        // pass.
        mInputEventListener = new MyInputEventListener(this);
        RemoteViewManager.getInstance().registerInputEventListener(mInputEventListener);
    }

    private void init() {
        Log.d(TAG, "create init start");
        View rootView = View.inflate(getContext(), R.layout.player_videoview, null);
        setContentView(rootView);
        windowChange();
    }

    private void windowChange() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Log.d(TAG, "onCreate token=" + lp.token);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The origin is set to zero and the size comes from the display metrics, so on a 1920x1080
        // display the window is 1920x1080 and covers the screen.
        lp.y = 0;
        lp.x = 0;
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        // Wallpaper window type, placed under the token that was passed to the constructor.
        lp.type = WindowManager.LayoutParams.TYPE_WALLPAPER;
        lp.token = mToken;
        window.setAttributes(lp);
        // The window may lay out over the whole screen but takes neither touches nor focus; key
        // events reach its views through the registered listener.
        int _FLAG = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window.addFlags(_FLAG);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int key = event.getKeyCode();
        // Back is reported as not consumed and never reaches Dialog's own key handling.
        if (KeyEvent.KEYCODE_BACK == key) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Moves focus on key release for the D-pad and tab keys.
    boolean processKeyEvent(KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            // Every branch of the switch overwrites this value; 0 means no focus move.
            int direction = View.FOCUS_LEFT;
            switch (keyCode) {
                case KeyEvent.KEYCODE_TAB:
                    if (event.hasNoModifiers()) {
                        direction = View.FOCUS_FORWARD;
                    } else if (event.hasModifiers(KeyEvent.META_SHIFT_ON)) {
                        direction = View.FOCUS_BACKWARD;
                    } else {
                        direction = 0;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (event.hasNoModifiers()) {
                        direction = View.FOCUS_LEFT;
                    } else {
                        direction = 0;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.hasNoModifiers()) {
                        direction = View.FOCUS_RIGHT;
                    } else {
                        direction = 0;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (event.hasNoModifiers()) {
                        direction = View.FOCUS_UP;
                    } else {
                        direction = 0;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.hasNoModifiers()) {
                        direction = View.FOCUS_DOWN;
                    } else {
                        direction = 0;
                    }
                    break;
                // Keys other than Tab and the four D-pad directions leave direction 0, just as
                // D-pad keys pressed with modifiers do.
                default:
                    direction = 0;
                    break;
            }
            if (direction != 0) {
                View focusedView = null;
                View currentFocusedView = getWindow().getDecorView();
                // findFocus walks down from the decor view to the view that holds focus, or
                // returns null when nothing is focused.
                focusedView = currentFocusedView.findFocus();
                if (focusedView != null) {
                    View nextFocusedView = focusedView.focusSearch(direction);
                    // For example, DPAD_RIGHT released with no modifiers searches FOCUS_RIGHT from
                    // the focused view; a null result or the same view means there is nothing to
                    // move to.
                    if ((nextFocusedView != null) && (nextFocusedView != focusedView)) {
                        Rect mTempRect = new Rect();
                        // The old focus rect is mapped from the focused view into decor
                        // coordinates, then into the next view's coordinates, so requestFocus gets
                        // the previous focus area as a position hint.
                        focusedView.getFocusedRect(mTempRect);
                        if (currentFocusedView instanceof ViewGroup) {
                            ((ViewGroup) currentFocusedView).offsetDescendantRectToMyCoords(
                                    focusedView, mTempRect);
                            ((ViewGroup) currentFocusedView).offsetRectIntoDescendantCoords(
                                    nextFocusedView, mTempRect);
                        }
                        if (nextFocusedView.requestFocus(direction, mTempRect)) {
                            handled = true;
                        }
                    }
                    // If no move happened, the decor view still gets a chance to handle the move
                    // through dispatchUnhandledMove.
                    if (!handled && currentFocusedView.dispatchUnhandledMove(focusedView, direction)) {
                        handled = true;
                    }
                } else {
                    // Nothing is focused, so FocusFinder searches the whole decor view with a null
                    // current focus and gives the first candidate in that direction.
                    ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                    View nextView = FocusFinder.getInstance().findNextFocus(decorView, focusedView, direction);
                    if (nextView != null && nextView.requestFocus(direction)) {
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();
        // Registers on each start because onStop replaces the registration with null.
        RemoteViewManager.getInstance().registerInputEventListener(mInputEventListener);
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
        // Replaces the registration with null while the dialog is stopped.
        RemoteViewManager.getInstance().registerInputEventListener(null);
    }

    private MyInputEventListener mInputEventListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent");
        return super.onTouchEvent(event);
    }

}
