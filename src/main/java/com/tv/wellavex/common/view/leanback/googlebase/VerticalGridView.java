/*
 * Vertical grid on BaseGridView's layoutManager: construction fixes vertical orientation, a scaled
 * column width and one column. The column count feeds the span count and an item decoration that
 * pads the first and last rows with topSpace and bottomSpace. Pre-IME dispatch drops same-key
 * presses that arrive within interval milliseconds.
 */
package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtil;
import app.autosize.ScaleFacade;

public class VerticalGridView extends BaseGridView {
    /**
     * Key code and time of the last press let through, used by dispatchKeyEventPreIme to spot
     * repeats.
     */
    public int lastKeyCode;
    public long lastKeyTime = 0;
    /**
     * Columns per row; the decoration divides by it, so it must be positive.
     */
    public int numColumns;
    public int topSpace;
    public int bottomSpace;
    /**
     * Minimum gap in milliseconds between accepted presses of one key; at 0 nothing is dropped.
     */
    public int interval = 0;
    /**
     * Kept so updateItemDecoration can remove it before adding a replacement.
     */
    public RecyclerView.ItemDecoration itemDecoration;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        initialize(context, attrs);
    }

    /**
     * 初始化属性、列宽与列数
     */
    public void initialize(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        setColumnWidth(ScaleFacade.scaleWidth(1920));
        setNumColumns(1);
    }

    /**
     * 初始化布局管理器
     */
    public void initLayoutManager(Context context, int spanCount) {
        // Replaces the layout manager with a stock androidx GridLayoutManager of the given span
        // count, only when the cached flag is set.
        if (ResourceUtil.getCachedFlag()) {
            setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(context, spanCount));
        }
    }

    public int getBottomSpace() {
        return bottomSpace;
    }

    /**
     * 按每行列数计算行数
     */
    public int getNumColumns() {
        // Rounds up: 7 items with span 3 give 2 + 1 = 3 rows, 6 items give exactly 2, and with no
        // adapter the result is 1.
        if (getAdapter() == null)
            return 1;
        else
            return getAdapter().getItemCount() % layoutManager.getSpanCount() == 0 ?
                    getAdapter().getItemCount() / layoutManager.getSpanCount() :
                    getAdapter().getItemCount() / layoutManager.getSpanCount() + 1;
    }

    /**
     * 获取选择的位置
     */
    public int getSelection() {
        return layoutManager.getSelectedPosition();
    }

    public int getTopSpace() {
        return topSpace;
    }

    /**
     * 定位到指定位置，并可以指定位置偏移量
     */
    public void setSelection(int position, int offset) {
        layoutManager.setSelectionWithOffset(position, offset);
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
        updateItemDecoration();
    }

    public void setColumnWidth(int columnWidth) {
        layoutManager.setColumnWidthPx(columnWidth);
        requestLayout();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        layoutManager.setSpanCount(numColumns);
        requestLayout();
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
        updateItemDecoration();
    }

    /**
     * Rebuilt after top or bottom space changes; the new decoration reads topSpace, bottomSpace
     * and numColumns when offsets are computed, not when it is created.
     */
    public void updateItemDecoration() {
        RecyclerView.ItemDecoration itemDecoration = this.itemDecoration;
        if (itemDecoration != null)
            removeItemDecoration(itemDecoration);
        RecyclerView.ItemDecoration itemDecoration1 = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    // The first numColumns positions get topSpace. A first row that is also the
                    // last row gets both topSpace and bottomSpace.
                    if (position < numColumns)
                        rect.top = topSpace;
                    // Start index of the last row: 10 items in 3 columns give 9 / 3 * 3 = 9, so
                    // only position 9 gets bottomSpace; 9 items give 6, padding positions 6 to 8.
                    int lastColumnCount = (adapter.getItemCount() - 1) / numColumns * numColumns;
                    if (position >= lastColumnCount)
                        rect.bottom = bottomSpace;
                }
            }
        };
        this.itemDecoration = itemDecoration1;
        addItemDecoration(itemDecoration1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override    //禁止按键连击事件
    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        // Only key-down events are throttled; key-up always reaches super.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // Switching keys records the code and the time, so the first repeat of the new key is
            // compared against that press.
            if (lastKeyCode != keyEvent.getKeyCode()) {//不同的keyCode记录一次
                lastKeyCode = keyEvent.getKeyCode();
                lastKeyTime = System.currentTimeMillis();
            } else {
                //相同的keyCode,判断时间是否处于设定的间隔时间内
                if (System.currentTimeMillis() - lastKeyTime < interval) {
                    // Consuming the event stops it here: with interval 300, a repeat 100 ms after
                    // the last accepted press is dropped.
                    return true;//需处理的keyCode，不做处理：拦截消息/退出消息
                } else {
                    // An accepted repeat restarts the window, so a held key passes about one event
                    // per interval.
                    lastKeyTime = System.currentTimeMillis();//处于不同时间
                }
            }
        }
        return super.dispatchKeyEventPreIme(keyEvent);
    }
}
