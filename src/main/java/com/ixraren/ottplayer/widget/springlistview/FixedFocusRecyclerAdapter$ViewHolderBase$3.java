/*
 * Focus listener set on every row view. It hands each focus change to the holder's onFocusChange,
 * so the subclass override decides what runs, including the base reporting and scaling whenever it
 * calls super.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;
import android.view.View;

class FixedFocusRecyclerAdapter$ViewHolderBase$3 implements View.OnFocusChangeListener {
    final FixedFocusRecyclerAdapter.ViewHolderBase holder;
    final FixedFocusRecyclerAdapter adapter;

    FixedFocusRecyclerAdapter$ViewHolderBase$3(FixedFocusRecyclerAdapter.ViewHolderBase holder,
            FixedFocusRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.holder.onFocusChange(v, hasFocus);
    }
}
