package com.tv.wellavex.customView.leanback.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.tv.wellavex.customView.leanback.googlebase.HorizontalGridView;

public class DalsariaHorizontalRecyclerView extends HorizontalGridView {
    public DalsariaHorizontalRecyclerView(Context context) {
        super(context);
    }

    public DalsariaHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initHorizontalLayout(Context ctx){
        // The horizontal LinearLayoutManager is installed only when com.alibaba.fastjson.b.a.b()
        // returns true. Otherwise the inherited layout manager stays.
        if(com.alibaba.fastjson.b.a.b()){
            LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.setLayoutManager(layoutManager);
        }
    }

    /**
     * keyInterval starts at 0, and then no repeated key is dropped.
     */
    private long lastKeyTime = 0;
    private int lastKeyCode = 0;
    private int keyInterval = 0;

    public final void setKeyInterval(int interval) {
        keyInterval = interval;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Repeats of the same key within keyInterval ms of the last accepted repeat are consumed
        // here. A new key code passes and starts the timer. Example: with 150, a repeat 100 ms later
        // is dropped and one 160 ms later passes and restarts the timer.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (lastKeyCode != event.getKeyCode()) {
                lastKeyCode = event.getKeyCode();
                lastKeyTime = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - lastKeyTime < keyInterval) {
                    return true;
                } else {
                    lastKeyTime = System.currentTimeMillis();
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
