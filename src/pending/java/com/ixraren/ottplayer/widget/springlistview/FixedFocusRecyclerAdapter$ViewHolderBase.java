package com.ixraren.ottplayer.widget.springlistview;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixraren.ottplayer.R$drawable;
import com.ixraren.ottplayer.R$id;

/**
 * Base row holder. Binds one item of type T and animates focus, either through the adapter's scale
 * and focus views or by scaling the whole item.
 */
abstract class FixedFocusRecyclerAdapter$ViewHolderBase<T> extends RecyclerView$ViewHolder {
    ObjectAnimator oscaleX;
    ObjectAnimator oscaleXl;
    ObjectAnimator oscaleY;
    ObjectAnimator oscaleYl;
    final FixedFocusRecyclerAdapter this$0;
    private View mFocusView;
    private FrameLayout mScaleLayout;
    protected Runnable unfocus = new FixedFocusRecyclerAdapter$ViewHolderBase$1(this);
    protected Runnable focus = new FixedFocusRecyclerAdapter$ViewHolderBase$2(this);
    private Rect rect = new Rect();

    public abstract void setData(T t);

    public FixedFocusRecyclerAdapter$ViewHolderBase(FixedFocusRecyclerAdapter adapter, View view) {
        super(view);
        this.this$0 = adapter;
        // Below API 18 the item view must be a ViewGroup, and its children may then draw outside
        // its bounds.
        if (Build.VERSION.SDK_INT < 18) {
            ((ViewGroup) view).setClipChildren(false);
        }
        this.mScaleLayout = (FrameLayout) view.findViewById(R$id.ottplayer_fl_scale);
        this.mFocusView = view.findViewById(R$id.ottplayer_focus_view);
        // rect receives the drawable's padding, which widens the scale and focus views past the
        // row.
        adapter.act.getResources().getDrawable(R$drawable.ottplayer_btn_sel_blank).getPadding(this.rect);
        // Without the scale and focus views, fall back to scaling the whole item
        if (!adapter.setItemBgParams(view, this.mScaleLayout, this.mFocusView, this.rect)) {
            setObjAnimation(view);
        }
        view.setOnFocusChangeListener(new FixedFocusRecyclerAdapter$ViewHolderBase$3(this, adapter));
    }

    /**
     * Called only when setItemBgParams failed. Scales the item view between 1.0 and 1.2 over 100
     * ms.
     */
    private void setObjAnimation(View view) {
        this.oscaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 1.2f});
        this.oscaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 1.2f});
        this.oscaleXl = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.2f, 1.0f});
        this.oscaleYl = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.2f, 1.0f});
        this.oscaleX.setDuration(100);
        this.oscaleXl.setDuration(100);
        this.oscaleY.setDuration(100);
        this.oscaleYl.setDuration(100);
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // The focus listener hears only focus gains, with the current adapter position.
        if (hasFocus && this.this$0.listener != null) {
            this.this$0.listener.onItemFocused(getAdapterPosition(), this.this$0.data, this.this$0.refreshViews);
        }
        // The posted runnables are used only when scale() returned false, meaning the holder has
        // no scale or focus view. A queued run of the same runnable is removed before posting.
        if (!this.this$0.scale(hasFocus, this.mScaleLayout, this.mFocusView, this.rect) && this.focus != null && this.this$0.rv != null) {
            if (hasFocus) {
                if (this.this$0.rv.getHandler() != null) {
                    this.this$0.rv.getHandler().removeCallbacks(this.focus);
                }
                this.this$0.rv.post(this.focus);
                return;
            }
            if (this.this$0.rv.getHandler() != null) {
                this.this$0.rv.getHandler().removeCallbacks(this.unfocus);
            }
            this.this$0.rv.post(this.unfocus);
        }
    }
}
