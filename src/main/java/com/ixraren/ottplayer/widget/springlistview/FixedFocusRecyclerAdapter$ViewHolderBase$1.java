/*
 * Shrink step for rows without a scale frame: plays the holder's oscaleXl and oscaleYl together in
 * a new AnimatorSet, taking the view from 1.2 back to 1.0 over 100 ms.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.animation.AnimatorSet;

class FixedFocusRecyclerAdapter$ViewHolderBase$1 implements Runnable {
    final FixedFocusRecyclerAdapter.ViewHolderBase holder;

    FixedFocusRecyclerAdapter$ViewHolderBase$1(FixedFocusRecyclerAdapter.ViewHolderBase holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(this.holder.oscaleXl).with(this.holder.oscaleYl);
        animatorSet.start();
    }
}
