/*
 * Adds control overlays for normal and fullscreen modes on top of the base video view, and routes
 * seven action callbacks to mode-specific hooks by the fullscreen flag. initView inflates each
 * overlay whose layout id is not 0 and hides the fullscreen one. setFullscreen, when
 * ViewReparenter allows it, saves the view's parent, child index and layout params on entering
 * fullscreen, moves it to the root with match-parent, zero-margin params, and puts it back at the
 * saved position on leaving. It then swaps overlay visibility and calls the base setFullscreen
 * last.
 */
package com.dalsaria.hqplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.reparent.ViewReparenter;
import app.reparent.ViewReparenter.LayoutParamsSnapshot;

/**
 * 带有周边UI控制类
 */
public abstract class HqVideoView extends BaseHqVideoView {

    /**
     * Null when getNormalLayoutId returns 0, which is why each visibility change checks it first;
     * fullscreenView follows the same rule.
     */
    public View normalView;
    public View fullscreenView;
    /**
     * Read by every onActionN dispatcher; only changed inside setFullscreen, and only when
     * reparenting is allowed.
     */
    public boolean fullscreen;
    /**
     * These three are captured only on the switch from normal to fullscreen, so a repeated
     * setFullscreen(true) does not overwrite them with the root position.
     */
    public ViewParent originalParent;
    public int originalIndex;
    public LayoutParamsSnapshot originalLayoutState;

    public final boolean isFullscreen(){
        return fullscreen;
    }

    public HqVideoView(Context context) {
        super(context);
    }

    public HqVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HqVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onAction1() {
        if (fullscreen) {
            onFullscreenAction1();
        } else {
            onNormalAction1();
        }
    }

    public abstract void onFullscreenAction1();

    public abstract void onNormalAction1();

    @Override
    public final void onAction2() {
        if (fullscreen) {
            onFullscreenAction2();
        } else {
            onNormalAction2();
        }
    }

    public abstract void onFullscreenAction2();

    public abstract void onNormalAction2();

    @Override
    public final void onAction3() {
        if (fullscreen) {
            onFullscreenAction3();
        } else {
            onNormalAction3();
        }
    }

    public abstract void onFullscreenAction3();

    public abstract void onNormalAction3();

    /**
     * Unlike the other six dispatchers this one is not final, so a subclass may override the mode
     * routing for action 4.
     */
    @Override
    public void onAction4() {
        if (fullscreen) {
            onFullscreenAction4();
        } else {
            onNormalAction4();
        }
    }

    public abstract void onFullscreenAction4();

    public abstract void onNormalAction4();

    @Override
    public final void onAction5() {
        if (fullscreen) {
            onFullscreenAction5();
        } else {
            onNormalAction5();
        }
    }

    public abstract void onFullscreenAction5();

    public abstract void onNormalAction5();

    @Override
    public final void onAction6() {
        if (fullscreen) {
            onFullscreenAction6();
        } else {
            onNormalAction6();
        }
    }

    public abstract void onFullscreenAction6();

    public abstract void onNormalAction6();

    @Override
    public final void onAction7() {
        if (fullscreen) {
            onFullscreenAction7();
        } else {
            onNormalAction7();
        }
    }

    public abstract void onFullscreenAction7();

    public abstract void onNormalAction7();

    /**
     * 正常模式的控件View布局, 返回0时不添加
     *
     * @return int
     */
    public abstract int getNormalLayoutId();

    /**
     * 全屏模式的控件View布局, 返回0时不添加
     *
     * @return int
     */
    public abstract int getFullscreenLayoutId();

    @Override
    public void initView() {
        super.initView();
        int normalLayoutId = getNormalLayoutId();
        if (normalLayoutId != 0) {
            // Inflated with a null root, so the layout's own root params are dropped and
            // MATCH_PARENT is applied here; added after super.initView, the overlay draws above
            // the base children.
            addView(normalView = RelativeLayout.inflate(getContext(), normalLayoutId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int fullScreenLayoutId = getFullscreenLayoutId();
        if (fullScreenLayoutId != 0) {
            addView(fullscreenView = RelativeLayout.inflate(getContext(), fullScreenLayoutId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Starts hidden so a freshly built view shows only the normal overlay.
        if (fullscreenView != null) {
            fullscreenView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // When reparenting is not allowed the call does nothing at all: the flag, overlays and
        // base state stay unchanged.
        if (ViewReparenter.canReparent(this)) {
            boolean wasFullscreen = this.fullscreen;
            this.fullscreen = fullscreen;
            if (this.fullscreen){
                if (!wasFullscreen) {
                    // remember where the view was so it can be put back when leaving fullscreen
                    originalParent = getParent();
                    // The parent is cast to ViewGroup to find this view's position among its
                    // siblings.
                    originalIndex = ((ViewGroup) originalParent).indexOfChild(this);
                    originalLayoutState = ViewReparenter.snapshotLayoutParams(this);
                }
                // The fullscreen params are applied after the move, so the match-parent size and
                // zero margins are set while the view sits in the root.
                ViewReparenter.reparentToRoot(this);
                LayoutParamsSnapshot canvasParams = new LayoutParamsSnapshot();
                canvasParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                canvasParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                canvasParams.leftMargin = 0;
                canvasParams.topMargin = 0;
                canvasParams.rightMargin = 0;
                canvasParams.bottomMargin = 0;
                ViewReparenter.applyLayoutParams(this, canvasParams);
            } else {
                // If this runs before any entry into fullscreen, originalParent is still null and
                // is passed on as is.
                ViewReparenter.reparent(this, originalParent, originalIndex, originalLayoutState);
            }
            // Parent and params have just changed, so a new layout pass and redraw are needed.
            requestLayout();
            invalidate();
            if (this.fullscreen) {
                if (normalView != null) {
                    normalView.setVisibility(View.GONE);
                }
                if (fullscreenView != null) {
                    fullscreenView.setVisibility(View.VISIBLE);
                }
            } else {
                if (normalView != null) {
                    normalView.setVisibility(View.VISIBLE);
                }
                if (fullscreenView != null) {
                    fullscreenView.setVisibility(View.GONE);
                }
            }
            // Called last, after the move and the overlay swap, so the base class acts on the
            // final state.
            super.setFullscreen(fullscreen);
        }
    }
}
