/*
 * A VerticalGridView that drops key-down repeats of the same key arriving sooner than keyInterval
 * ms after the last accepted one. It can also install a vertical LinearLayoutManager, but only
 * when com.alibaba.fastjson.b.a.b() returns true.
 */
package com.tv.wellavex.customView.leanback.common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.tv.wellavex.customView.leanback.googlebase.VerticalGridView;

public class DalsariaRecyclerView extends VerticalGridView {
    private long lastKeyTime = 0;
    private int lastKeyCode;
    /**
     * At the default 0 nothing is dropped unless the wall clock moves backwards.
     */
    private int keyInterval = 0;

    public DalsariaRecyclerView(Context context) {
        super(context);
    }

    public DalsariaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setKeyRepeatInterval(int interval) {
        keyInterval = interval;
    }

    public final void initLinearLayout(Activity ctx){
        if(com.alibaba.fastjson.b.a.b()){
            LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
            this.setLayoutManager(layoutManager);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (lastKeyCode != event.getKeyCode()) {
                lastKeyCode = event.getKeyCode();
                lastKeyTime = System.currentTimeMillis();
            } else {
                // Example with 200: the same key again after 120 ms is consumed without updating
                // lastKeyTime, and after 230 ms it passes and restarts the timer. A different key
                // always passes.
                if (System.currentTimeMillis() - lastKeyTime < keyInterval) {
                    return true;
                } else {
                    lastKeyTime = System.currentTimeMillis();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
