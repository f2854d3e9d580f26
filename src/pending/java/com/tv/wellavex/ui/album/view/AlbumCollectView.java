/*
 * Selectable header view holding one child icon view whose drawable follows a collected flag.
 * initView builds the icon, updateView and onFocusChange choose drawables for the view and the
 * icon, and selection is forwarded to the listener. setCollected only records the flag, while
 * updateCollectState also swaps the icon and, when collecting, plays a short scale pulse.
 */
package com.tv.wellavex.ui.album.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.customView.base.SelectableView;

public class AlbumCollectView extends SelectableView<String> {
    private View collectIcon;
    /**
     * The icon reflects this flag only after updateView or updateCollectState runs.
     */
    private boolean collected = false;
    public CollectListener listener;

    public AlbumCollectView(Context context) {
        super(context);
    }

    public AlbumCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView() {
        setSelectable(true);
        this.collectIcon = new View(getContext());
        // Fixed size of 60 by 58 with left 23 and top 20 margins, passed as raw pixel values.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(60, 58);
        lp.setMargins(23, 20, 0, 0);
        this.collectIcon.setLayoutParams(lp);
        super.addView(this.collectIcon);
    }

    @Override
    public final void updateView() {
        com.alibaba.fastjson.b.a.a(this, R.drawable.album_title);
        if (this.collected) {
            com.alibaba.fastjson.b.a.a(this.collectIcon, R.drawable.collect_select);
        } else {
            com.alibaba.fastjson.b.a.a(this.collectIcon, R.drawable.collect_normal);
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            com.alibaba.fastjson.b.a.a(this, R.drawable.album_collect_f);
        } else {
            com.alibaba.fastjson.b.a.a(this, R.drawable.album_title);
        }
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onSelected(boolean isLong) {
        // listener is a public field that the owning screen assigns; with none set, a selection
        // does nothing.
        if (this.listener != null) {
            this.listener.onCollectClick();
        }
    }

    public final boolean isCollected() {
        return this.collected;
    }

    public final void updateCollectState(boolean isCollect) {
        this.collected = isCollect;
        if (this.collected) {
            com.alibaba.fastjson.b.a.a(this.collectIcon, R.drawable.collect_select);
            // The icon grows from 1.0 to 1.4 on both axes together, then shrinks back. anim3 and
            // anim4 are both chained after anim1, so the shrink also runs on both axes at once.
            // setDuration applies to every child, so each phase takes 200 ms, about 400 ms in all.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(this.collectIcon, "scaleX", new float[]{1.0f, 1.4f});
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(this.collectIcon, "scaleY", new float[]{1.0f, 1.4f});
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(this.collectIcon, "scaleX", new float[]{1.4f, 1.0f});
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(this.collectIcon, "scaleY", new float[]{1.4f, 1.0f});
            AnimatorSet set = new AnimatorSet();
            set.play(anim1).with(anim2).before(anim3).before(anim4);
            set.setDuration(200);
            set.start();
            return;
        }
        // Uncollecting swaps the drawable without any animation.
        com.alibaba.fastjson.b.a.a(this.collectIcon, R.drawable.collect_normal);
    }

    /**
     * The icon changes only on a later updateView or updateCollectState.
     */
    public final void setCollected(boolean isCollected) {
        this.collected = isCollected;
    }
}
