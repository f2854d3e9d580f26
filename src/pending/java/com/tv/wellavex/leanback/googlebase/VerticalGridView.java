/*
 * Vertical BaseGridView. At construction it sets orientation 1 on the inherited layoutManager,
 * applies a default spacing and a single column. Its setters forward to that manager. A pre-IME
 * filter consumes repeated key-downs of the same key inside keyInterval milliseconds.
 * setKeyInterval is public and non-final, so subclasses can redirect where the interval goes.
 */
package com.tv.wellavex.leanback.googlebase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

@SuppressWarnings("unused")
public class VerticalGridView extends BaseGridView {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // initLayout runs after the orientation is set, and the defaults are applied only after
        // initLayout.
        layoutManager.setOrientation(1);
        initLayout();

        // Defaults: spacing from android.support.v4.app.LayoutScaler.a(1920), and a single column until
        // setNumColumns is called again.
        setItemSpacing(android.support.v4.app.LayoutScaler.a(1920));
        setNumColumns(1);
    }

    //设置网格布局管理器
    public final void initGridLayout(final Context context, int spanCount) {
        // Only when UiHelper.c() returns true is a support GridLayoutManager with spanCount
        // columns built and passed to a(...). setNumColumns configures the inherited layoutManager
        // instead.
        if (android.support.a.a.UiHelper.c()) {
            android.support.v7.widget.GridLayoutManager localGridLayoutManager = new android.support.v7.widget.GridLayoutManager(context, spanCount);
            a(localGridLayoutManager);
        }
    }

    public final void setNumColumns(int mNumColumns) {
        layoutManager.setNumColumns(mNumColumns);
        // Column count and spacing change geometry, so both setters request layout. setAlignment
        // and getFocusPosition only forward to the manager.
        requestLayout();
    }

    public final void setItemSpacing(final int b) {
        layoutManager.setItemSpacing(b);
        requestLayout();
    }

    public final void setAlignment(int i, int k) {
        layoutManager.setAlignment(i, k);
    }

    public final int getFocusPosition() {
        return layoutManager.getFocusPosition();
    }

    /**
     * The default of 0 lets every repeat through, since elapsed time is never below 0 while the
     * clock moves forward.
     */
    private int keyInterval = 0;

    public void setKeyInterval(int interval) {
        keyInterval = interval;
    }

    private long lastKeyTime = 0;
    private int lastKeyCode;

    @SuppressWarnings("deprecation")
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        int action = event.getAction();
        // Only key-down is filtered. With an interval of 150, a DPAD_DOWN accepted at 1000 makes
        // one at 1100 be consumed (100 < 150) without moving lastKeyTime. One at 1160 then passes
        // and becomes the new reference. A different key code always passes and resets the
        // reference.
        if (action == KeyEvent.ACTION_DOWN) {
            if (lastKeyCode != event.getKeyCode()) {
                //不同的按键，无条件处理
                lastKeyCode = event.getKeyCode();
                lastKeyTime = System.currentTimeMillis();
            } else {
                //同样的按键，如果小于屏蔽间隔，则返回true；否则更新时间。
                if (System.currentTimeMillis() - lastKeyTime < this.keyInterval) {
                    return true;
                } else {
                    lastKeyTime = System.currentTimeMillis();
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
