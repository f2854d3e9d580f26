/*
 * Delayed half of the focus animation: when scale posts it, it gives the adapter's last scaled
 * frame, if one exists, the blue background.
 */
package com.ixraren.ottplayer.widget.springlistview;

import com.ixraren.ottplayer.R;

class FixedFocusRecyclerAdapter$2 implements Runnable {
    final FixedFocusRecyclerAdapter adapter;

    FixedFocusRecyclerAdapter$2(FixedFocusRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (this.adapter.scaleLayout != null) {
            this.adapter.scaleLayout.setBackgroundResource(R.drawable.ottplayer_btn_nor_blue);
        }
    }
}
