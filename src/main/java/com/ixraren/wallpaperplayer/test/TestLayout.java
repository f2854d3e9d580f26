/*
 * Hosts wallpaper video views and a menu tree, sends focus to whichever of the two is showing, and
 * toggles the menu on a Back key-up or a plain tap. In edit mode one WallpaperVideoView is
 * selected and outlined by an overlay view. Arrow keys or touch drags then move or resize it.
 * mRectBegin holds the committed position and mRect the working one. editMove applies mRect to
 * both views, and editEnd either commits mRect or restores mRectBegin. editEnter runs editNext,
 * which selects through editSwitch. editLeave deselects through editSwitch(null) before clearing
 * the mode.
 */
package com.ixraren.wallpaperplayer.test;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixraren.base.debug.Log;
import com.ixraren.base.view.ViewUtils;
import com.ixraren.base.widget.TreeView;
import com.ixraren.player.widget.WallpaperVideoView;
import com.ixraren.wallpaperplayer.R;

public class TestLayout extends FrameLayout {

    private static final String TAG = "TestLayout";

    private WallpaperVideoView mVideoView;
    private View mMenuView;

    private boolean mInEdit;
    private WallpaperVideoView mEditVideoView;
    private View mEditView;
    /**
     * Position of the selected view at selection or at the last commit. Touch drags are measured
     * from it, and a cancel restores it.
     */
    private Rect mRectBegin = new Rect();
    private Rect mRect = new Rect();
    /**
     * Copy of the ACTION_DOWN that started a drag. A non-null value means a drag is in progress.
     */
    private MotionEvent mTouchBegin;
    // Edges being dragged: 1 top, 2 bottom, 4 left, 8 right; -1 marks a tap outside edit mode
    private int mTouchEdge;

    public TestLayout(Context context) {
        super(context);
        init();
    }

    public TestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TestLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        // The overlay is created once and then removed and re-added by editSwitch each time the
        // selection changes.
        mEditView = new View(getContext());
        mEditView.setBackgroundResource(R.drawable.player_item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setFocusable(true);

        // If several WallpaperVideoView children exist, the loop keeps the last one as mVideoView.
        // A TreeView child is required, because mMenuView is dereferenced right after.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WallpaperVideoView) {
                mVideoView = (WallpaperVideoView)child;
            } else if (child instanceof TreeView) {
                mMenuView = child;
            }
        }
        mMenuView.requestFocus();
    }

    public WallpaperVideoView getVideoView() {
        return mVideoView;
    }

    public View getMenuView() {
        return mMenuView;
    }

    /**
     * Focus follows visibility: the shown menu gets focus, and hiding the menu hands focus back to
     * the video.
     */
    public void toggleMenu() {
        Log.d(TAG, "toggleMenu");
        if (mMenuView.getVisibility() != VISIBLE) {
            mMenuView.setVisibility(VISIBLE);
            mMenuView.requestFocus();
        } else {
            mMenuView.setVisibility(INVISIBLE);
            mVideoView.requestFocus();
        }
    }

    public void pause() {
        Log.d(TAG, "pause");
        setVisibility(INVISIBLE);
    }

    public void resume() {
        Log.d(TAG, "resume");
        setVisibility(VISIBLE);
    }

    void editEnter() {
        Log.d(TAG, "editEnter");
        // mInEdit is set before requestFocus so the override keeps focus on this layout and its
        // onKeyDown receives the edit keys.
        mInEdit = true;
        requestFocus();
        editNext();
    }

    void editLeave() {
        Log.d(TAG, "editLeave");
        // The selection is dropped while still in edit mode, and mInEdit is cleared before
        // requestFocus so focus goes back to the menu or the video.
        editSwitch(null);
        mInEdit = false;
        requestFocus();
    }

    void editNext() {
        Log.d(TAG, "editNext");
        // Starts at the child after the current selection and wraps around, skipping the overlay
        // and any non-video child. With children [videoA, menu, videoB] and videoB selected, i
        // becomes 3, wraps to 0, and videoA is chosen. The loop assumes at least one
        // WallpaperVideoView child.
        int i = mEditVideoView == null ? 0 : indexOfChild(mEditVideoView) + 1;
        if (i < 0 || i >= getChildCount()) {
            i = 0;
        }
        View child = getChildAt(i);
        while (!(child instanceof WallpaperVideoView)) {
            if (++i >= getChildCount()) {
                i = 0;
            }
            child = getChildAt(i);
        }
        editSwitch((WallpaperVideoView)child);
    }

    void editHit(int x, int y) {
        Log.d(TAG, "editHit x: " + x + ", y: " + y);
        // Scans from the last child to the first, so the topmost drawn video containing the point
        // wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof WallpaperVideoView) {
                ViewUtils.getPosition(child, mRect);
                if (mRect.contains(x, y)) {
                    editSwitch((WallpaperVideoView)child);
                    break;
                }
            }
        }
    }

    void editSwitch(WallpaperVideoView view) {
        Log.d(TAG, "editSwitch " + view);

        if (mEditVideoView != null) {
            // Outside touch mode, the previous selection's key edits are committed here. In touch
            // mode, ACTION_UP or ACTION_CANCEL settles them instead.
            if (!isInTouchMode()) {
                editEnd(true);
            }
            removeView(mEditView);
            mEditVideoView = null;
            mRectBegin.setEmpty();
        }

        mEditVideoView = view;

        if (mEditVideoView != null) {
            // The overlay is appended as the last child so it draws above the selected video.
            // mRect and mRectBegin both start at the video's position.
            addView(mEditView);
            ViewUtils.getPosition(mEditVideoView, mRect);
            ViewUtils.setPosition(mEditView, mRect);
            mRectBegin.set(mRect);
            Log.d(TAG, "editSwitch " + mRect);

            if (!isInTouchMode()) {
                editBegin();
            }
        }
    }

    void editBegin() {
        Log.d(TAG, "editBegin " + mRect);
    }

    void editMove() {
        Log.d(TAG, "editMove " + mRect);
        ViewUtils.setPosition(mEditVideoView, mRect);
        ViewUtils.setPosition(mEditView, mRect);
    }

    /**
     * Does nothing when nothing changed. Otherwise a commit makes mRect the new baseline, and a
     * revert puts both views back at mRectBegin and resets mRect to match.
     */
    void editEnd(boolean commit) {
        Log.d(TAG, "editEnd " + commit);

        if (!mRectBegin.equals(mRect)) {
            if (commit) {
                mRectBegin.set(mRect);

            } else {
                ViewUtils.setPosition(mEditVideoView, mRectBegin);
                ViewUtils.setPosition(mEditView, mRectBegin);
                mRect.set(mRectBegin);
            }
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        Log.d(TAG, "requestFocus");
        // While editing, the layout takes focus itself; otherwise focus is forwarded to the
        // visible menu or to the video.
        if (mInEdit) {
            return super.requestFocus(direction, previouslyFocusedRect);
        } else if (mMenuView.getVisibility() == VISIBLE) {
            return mMenuView.requestFocus(direction, previouslyFocusedRect);
        } else {
            return mVideoView.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.v(TAG, "onKeyDown " + event);

        // Outside edit mode no key is consumed here. Back/Escape revert then leave, and
        // Center/Enter commit then leave.
        if (!mInEdit) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                editEnd(false);
                editLeave();
                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                editEnd(true);
                editLeave();
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
                // Steps are 10 px, or 1 px with Ctrl. With Alt only the bottom or right edge
                // moves, which resizes; without Alt the whole rect shifts. For example,
                // Alt+Ctrl+Right widens the view by 1 px.
                int delta = event.isCtrlPressed() ? 1 : 10;
                boolean moved = true;
                if (event.isAltPressed()) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN: mRect.bottom += delta; break;
                        case KeyEvent.KEYCODE_DPAD_LEFT: mRect.right -= delta; break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT: mRect.right += delta; break;
                        case KeyEvent.KEYCODE_DPAD_UP: mRect.bottom -= delta; break;
                        default: moved = false; break;
                    }
                } else {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN: mRect.offset(0, delta); break;
                        case KeyEvent.KEYCODE_DPAD_LEFT: mRect.offset(-delta, 0); break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT: mRect.offset(delta, 0); break;
                        case KeyEvent.KEYCODE_DPAD_UP: mRect.offset(0, -delta); break;
                        default: moved = false; break;
                    }
                }

                if (moved) {
                    editMove();
                } else {
                    return false;
                }
                break;

            case KeyEvent.KEYCODE_TAB:
            case KeyEvent.KEYCODE_MENU:
                editNext();
                break;

            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.v(TAG, "onKeyUp " + event);

        // Back toggles the menu on key-up even in edit mode. In edit mode one Back press therefore
        // reverts and leaves edit on key-down, then toggles the menu on key-up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            toggleMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.v(TAG, "onInterceptTouchEvent " + ev);
        // In edit mode every gesture is taken from the start, so children never see it and
        // onTouchEvent handles it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mInEdit) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        Log.v(TAG, "onTouchEvent " + event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (!mInEdit) {
                // -1 marks a tap begun outside edit mode, which ACTION_UP turns into a menu
                // toggle.
                mTouchEdge = -1;

            } else {
                // A touch outside the selected view's committed rect deselects it and hit-tests
                // the other videos.
                if (mEditVideoView == null ||
                    !mRectBegin.contains((int)event.getX(), (int)event.getY())) {
                    if (mEditVideoView != null) {
                        editSwitch(null);
                        mTouchEdge = 0;
                    }
                    editHit((int)event.getX(), (int)event.getY());
                }

                if (mEditVideoView == null) {
                    // While nothing is selected, mTouchEdge counts touches that hit no video, and
                    // the third one leaves edit mode.
                    if (++mTouchEdge == 3) {
                        editLeave();
                    }

                } else {
                    // The event is copied because the framework reuses MotionEvent objects after
                    // dispatch.
                    mTouchBegin = event.copy();
                    mTouchEdge = 0;
                    // A touch within 50 px of an edge picks that edge. A touch near neither top
                    // nor bottom and near neither side picks all four edges, which moves the whole
                    // rect. For the rect (100,100,500,400), a touch at (120,250) gives only 4
                    // (left edge), and (300,250) gives 15.
                    if (event.getX() < mRectBegin.left + 50) {
                        mTouchEdge |= 4;
                    } else if (event.getX() + 50 > mRectBegin.right) {
                        mTouchEdge |= 8;
                    }
                    if (event.getY() < mRectBegin.top + 50) {
                        mTouchEdge |= 1;
                    } else if (event.getY() + 50 > mRectBegin.bottom) {
                        mTouchEdge |= 2;
                    } else if (mTouchEdge == 0) {
                        mTouchEdge |= 1 | 2 | 4 | 8;
                    }

                    editBegin();
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            if (mTouchBegin == null) {
                return false;
            }

            // Offsets are measured from the down point and reapplied to mRectBegin each time, so
            // moves don't accumulate. The float += truncates: a dx of 30.7 adds 30.
            float dx = event.getX() - mTouchBegin.getX();
            float dy = event.getY() - mTouchBegin.getY();
            mRect.set(mRectBegin);
            if ((mTouchEdge & 4) != 0) {
                mRect.left += dx;
            }
            if ((mTouchEdge & 8) != 0) {
                mRect.right += dx;
            }
            if ((mTouchEdge & 1) != 0) {
                mRect.top += dy;
            }
            if ((mTouchEdge & 2) != 0) {
                mRect.bottom += dy;
            }
            editMove();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // A tap outside edit mode toggles the menu. The end of a drag commits the new
            // position.
            if (!mInEdit && mTouchEdge == -1) {
                mTouchEdge = 0;
                toggleMenu();

            } else if (mTouchBegin != null) {
                mTouchBegin = null;
                editEnd(true);
            }

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

            // A cancelled drag restores the position held before the drag.
            if (mTouchBegin != null) {
                mTouchBegin = null;
                editEnd(false);
            }
        }

        // Always true, so this layout keeps receiving every event of the gesture.
        return true;
    }

}
