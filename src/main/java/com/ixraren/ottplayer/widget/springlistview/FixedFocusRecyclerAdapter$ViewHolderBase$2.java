/*
 * Grow step for rows without a scale frame: plays oscaleX and oscaleY together in a new
 * AnimatorSet, scaling the view from 1.0 to 1.2 over 100 ms.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.animation.AnimatorSet;

class FixedFocusRecyclerAdapter$ViewHolderBase$2 implements Runnable {
    final FixedFocusRecyclerAdapter.ViewHolderBase holder;

    FixedFocusRecyclerAdapter$ViewHolderBase$2(FixedFocusRecyclerAdapter.ViewHolderBase holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(this.holder.oscaleX).with(this.holder.oscaleY);
        animatorSet.start();
    }
}
