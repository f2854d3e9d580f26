/*
 * Abstract focusable TV item view that moves focus between neighbours stored in an ItemViewSet in
 * response to remote key presses. dispatchKey maps left, right, up and down to onRelease, onStart,
 * onCancel and onRestore, which focus the first, second, third and fourth stored view. When the
 * target is another FocusBaseView with keepBefore set, the target's opposite slot is pointed back
 * at this view, so the reverse key returns here. Optional TvHorizontalScrollView links record a
 * row's last focused item (hv_self) and supply it as the up or down target (hv_up, hv_down).
 * Subclasses build their layout in initView and render data in setDataThen.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tv.wellavex.common.view.TvHorizontalScrollView;

import app.view.holder.ItemViewSet;
import app.view.listener.FocusListener;
import app.view.listener.StateCallback;

public abstract class FocusBaseView<Data> extends BaseView implements FocusListener, StateCallback {

    /**
     * When true, any neighbour that moves focus onto this view writes itself into this view's
     * opposite slot, making the link two-way.
     */
    public boolean keepBefore = false;

    public Data data;

    /**
     * Static, so the time of the last handled arrow key is shared by every FocusBaseView in the
     * process rather than kept per view.
     */
    public static long lastKeyTime;
    /**
     * Captured for use inside the anonymous Runnables, where this would refer to the Runnable
     * instead of the view.
     */
    public final View selfView = this;

    public TvHorizontalScrollView hv_up;
    public TvHorizontalScrollView hv_down;

    public TvHorizontalScrollView hv_self;

    /**
     * Slots by direction, as dispatched in dispatchKey: first is left, second is right, third is
     * up and fourth is down. All four start null, meaning no target in that direction.
     */
    public ItemViewSet focusBean = new ItemViewSet(null, null, null, null);

    public FocusBaseView(Context context) {
        super(context);
        // initView runs during construction, before any subclass field initializers have run, so
        // implementations must not rely on their own initialized fields.
        initView();
        setFocusable(true);
        this.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Recording this view in its row lets a neighbouring row read it back through
                // getFocused_view when focus arrives from above or below.
                if (hasFocus && hv_self != null) {
                    hv_self.setFocused_view(v);
                }

                onStateChanged(v, hasFocus);
            }
        });
        super.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger counts as selection through onFocusChanged(true) and is
                // consumed. ACTION_MOVE returns false so it is not consumed. Every other action,
                // including ACTION_DOWN, is consumed.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onFocusChanged(true);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    return false;
                }
                return true;
            }

        });
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public abstract void initView();

    public abstract void setDataThen();

    /**
     * Same setup as the context-only constructor, with the inflation attributes passed to the
     * superclass.
     */
    public FocusBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setFocusable(true);
        this.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus && hv_self != null) {
                    hv_self.setFocused_view(v);
                }

                onStateChanged(v, hasFocus);
            }
        });
        super.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onFocusChanged(true);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    return false;
                }
                return true;
            }

        });
    }

    /**
     * The field is assigned even when data is null, so getData then returns null. setDataThen is
     * called only for non-null data.
     */
    public void setData(Data data) {
        this.data = data;
        if (data == null) {
            return;
        }
        setDataThen();
    }

    @Override
    public void onStart() {

        // The focus request is posted with zero delay. It therefore runs on a later pass of the
        // current thread's message loop, after the key event that triggered it has finished.
        if (focusBean != null && focusBean.getSecondView() != null)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusBean.getSecondView().requestFocus();
                    // Only a target that opted in with keepBefore gets this view as its left slot,
                    // so pressing left there brings focus back here.
                    if (focusBean.getSecondView() instanceof FocusBaseView && ((FocusBaseView) focusBean.getSecondView()).getKeepBefore()) {
                        ((FocusBaseView) focusBean.getSecondView()).getFocusBean().setFirstView(selfView);
                    }
                }
            }, 0);

    }

    @Override
    public void onCancel() {

        if (focusBean != null && focusBean.getThirdView() != null) {

            // If the row above knows its last focused item, that item overrides the stored up
            // target, so focus returns to where the user left that row.
            if (hv_up != null && hv_up.getFocused_view() != null) {
                getFocusBean().setThirdView(hv_up.getFocused_view());
            }

            // Unlike the other three directions, the up move is requested immediately rather than
            // posted.
            focusBean.getThirdView().requestFocus();

            if (focusBean.getThirdView() instanceof FocusBaseView && ((FocusBaseView) focusBean.getThirdView()).getKeepBefore()) {
                ((FocusBaseView) focusBean.getThirdView()).getFocusBean().setFourthView(selfView);
            }
        }
    }

    @Override
    public void onRestore() {

        if (focusBean != null && focusBean.getFourthView() != null) {

            // If the row below knows its last focused item, that item replaces the stored down
            // target before the posted focus request runs.
            if (hv_down != null && hv_down.getFocused_view() != null) {
                getFocusBean().setFourthView(hv_down.getFocused_view());
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusBean.getFourthView().requestFocus();

                    if (focusBean.getFourthView() instanceof FocusBaseView && ((FocusBaseView) focusBean.getFourthView()).getKeepBefore()) {
                        ((FocusBaseView) focusBean.getFourthView()).getFocusBean().setThirdView(selfView);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void onRelease() {

        if (focusBean != null && focusBean.getFirstView() != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusBean.getFirstView().requestFocus();
                    if (focusBean.getFirstView() instanceof FocusBaseView && ((FocusBaseView) focusBean.getFirstView()).getKeepBefore()) {
                        ((FocusBaseView) focusBean.getFirstView()).getFocusBean().setSecondView(selfView);
                    }
                }
            }, 0);
        }

    }

    public ItemViewSet getFocusBean() {
        return focusBean;
    }

    public void setFocusBean(ItemViewSet focusBean) {
        this.focusBean = focusBean;
    }

    public boolean getKeepBefore() {
        return keepBefore;
    }

    public void setKeepBefore(boolean keepBefore) {
        this.keepBefore = keepBefore;
    }

    public void setHv_up(TvHorizontalScrollView hv_up) {
        this.hv_up = hv_up;
    }

    public void setHv_down(TvHorizontalScrollView hv_down) {
        this.hv_down = hv_down;
    }

    public void setHv_self(TvHorizontalScrollView hv_self) {
        this.hv_self = hv_self;
    }

    public Data getData() {
        return data;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key consumed by dispatchKey stops here. Otherwise the default RelativeLayout handling
        // runs.
        if (dispatchKey(keyCode, event)) {
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true to consume the key. Left, right and down are consumed only when the matching
     * slot is null. When a target exists the method returns false, so onKeyDown also passes the
     * key to super. Up, back, menu, centre and enter return true unless an exception is thrown.
     * Any exception, including one caused by a null focusBean, is printed and reported as not
     * handled.
     */
    public boolean dispatchKey(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onReset();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                onEnd();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // The key is swallowed without moving only when the clock reads earlier than the
                // last recorded key time. Otherwise the move runs and lastKeyTime is updated for
                // every view.
                if (System.currentTimeMillis() - lastKeyTime < 0) {
                    return true;
                } else {
                    onRelease();
                    lastKeyTime = System.currentTimeMillis();

                    // Example: with a left target set this returns false, and onKeyDown also hands
                    // the key to super. With no target it returns true and the key goes no
                    // further.
                    return this.focusBean.getFirstView() == null;
                }
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (System.currentTimeMillis() - lastKeyTime < 0) {
                    return true;
                } else {
                    onStart();
                    lastKeyTime = System.currentTimeMillis();

                    return this.focusBean.getSecondView() == null;
                }

            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (System.currentTimeMillis() - lastKeyTime < 0) {
                    return true;
                } else {
                    onCancel();
                    lastKeyTime = System.currentTimeMillis();

                    return true;
                }

            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (System.currentTimeMillis() - lastKeyTime < 0) {
                    return true;
                } else {
                    onRestore();
                    lastKeyTime = System.currentTimeMillis();

                    return this.focusBean.getFourthView() == null;
                }

            }

            // Centre and enter act as selection through onFocusChanged(false), the same callback a
            // tap uses but with false.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                onFocusChanged(false);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
