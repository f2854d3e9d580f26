/*
 * A full-screen black overlay with a title and one button, scaled through ScreenScaler, that
 * reports button clicks and D-pad presses to a single ErrorLayoutListener. attachTo adds it to a
 * parent at most once and moves focus to the button, so key presses reach this view's
 * dispatchKeyEvent. Without a listener, clicks do nothing and every key event goes to normal
 * dispatch.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.autosize.ScreenScaler;
import com.tv.wellavex.R;

public class ErrorLayout extends RelativeLayout implements View.OnClickListener {

    private Button button;
    private ErrorLayoutListener listener;
    private TextView titleView;

    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors funnel here; inflating with this as root attaches the layout's
     * children directly, so findViewById finds the title and button immediately afterwards.
     */
    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        inflate(getContext(), R.layout.view_how_to_payment, this);

        titleView = findViewById(R.id.text_title);
        // The last argument, 474, is the value that setTitleMarginTop later replaces with its own
        // marginTop.
        ScreenScaler.setScaledLayout(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 474);
        ScreenScaler.setScaledTextSize(titleView, 38f);

        button = findViewById(R.id.button);
        ScreenScaler.setScaledLayout(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 40);
        ScreenScaler.setScaledTextSize(button, 38f);
        button.setOnClickListener(this);
    }

    public final void attachTo(ViewGroup parent) {
        // The parent check makes repeated calls do nothing, since addView throws for a child that
        // already has a parent.
        if (getParent() == null) {
            parent.addView(this);
            ScreenScaler.setLayoutSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Focus goes to the button so a remote's select key clicks it without navigation.
            button.requestFocus();
        }
    }

    public final void setTitleMarginTop(int marginTop) {
        ScreenScaler.setScaledLayout(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, marginTop);
    }

    @Override
    public void onClick(View v) {
        // Only the button registers this listener, and the id check keeps clicks from any other
        // view from reaching onButtonClick.
        switch (v.getId()) {
            case R.id.button:
                if (listener != null) {
                    listener.onButtonClick();
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left, right, up and down presses return true and never reach the children, which keeps
        // focus on the button; down is swallowed silently, while key-up events and other keys use
        // normal dispatch.
        boolean dispatch = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    listener.onLeftKey();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    listener.onRightKey();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    listener.onUpKey();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // consumed without any action
                    break;
                default:
                    dispatch = super.dispatchKeyEvent(event);
                    break;
            }
        } else {
            dispatch = super.dispatchKeyEvent(event);
        }
        return dispatch;
    }

    public final void setListener(ErrorLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Lets callers check whether focus still sits on the button, for example after attachTo.
     */
    public final boolean hasButtonFocus() {
        return button.hasFocus();
    }
}
