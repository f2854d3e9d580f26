package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;

/** A button of the comment bar: its focused background, and its focus changes told to a listener. */
public class ZenithOnlineCommentItemView extends XZenithRelativeLayout {

    /** Told when the button takes or loses the focus. */
    public interface OnlineCommentItemViewListener {
        void onOnlineCommentItemViewFocusedChanged(View v, boolean hasFocus);
    }

    private Drawable focusedDrawable;
    private Drawable normalDrawable;
    private OnlineCommentItemViewListener listener;

    public ZenithOnlineCommentItemView(Context context) {
        this(context, null);
    }

    public ZenithOnlineCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        normalDrawable = getBackground();
    }

    public void setFocusedDrawable(Drawable focusedDrawable) {
        this.focusedDrawable = focusedDrawable;
    }

    public void setOnlineCommentItemViewListener(OnlineCommentItemViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setBackground(gainFocus && focusedDrawable != null ? focusedDrawable : normalDrawable);
        if (listener != null) {
            listener.onOnlineCommentItemViewFocusedChanged(this, gainFocus);
        }
    }
}
