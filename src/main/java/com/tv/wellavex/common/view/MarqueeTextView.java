/*
 * A single-line text view that scrolls its text as an endless marquee without needing real focus.
 * It also holds an optional child focus listener that callers set and read.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setHorizontallyScrolling(false);
        // A repeat limit of -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView runs its marquee only while focused or selected; reporting focus all the time keeps
     * it scrolling.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * 自定义对外部的子view焦点监听
     */
    public ChildFocusListener childFocusListener;
    /**
     * Logs when no listener has been set and returns it, which may be null.
     */
    public ChildFocusListener getChildFocusListener() {
        if (childFocusListener == null) {
            Log.i("dhb","mOnChildFocusListener==null");
        }
        return childFocusListener;
    }
    public void setOnChildFocusListener(ChildFocusListener mOnChildFocusListener) {
        this.childFocusListener = mOnChildFocusListener;
    }
    public interface ChildFocusListener {
        void onChildFocusChanged(boolean hasFocus);
    }
}
