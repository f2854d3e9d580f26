/*
 * Shows a full-screen error panel with a message and a retry button, laid over another ViewGroup.
 * The constructor paints a black background, inflates the error layout and sizes the text and
 * button, and attachTo adds the panel once and puts focus on retry. A registered ErrorListener
 * receives retry clicks and D-pad left, right and up presses; while a listener is set, the down
 * press is swallowed.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.tv.wellavex.R;

public class ErrorLayout extends RelativeLayout implements View.OnClickListener {
    private TextView errorText;
    private Button retryButton;

    /**
     * Null until setErrorListener is called; while null, retry clicks do nothing and every key
     * takes the default dispatch path.
     */
    private ErrorListener listener;

    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xff000000);
        inflate(getContext(), R.layout.layout_error, this);
        errorText = (TextView) findViewById(R.id.error_layout_text);
        l.b(errorText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 474);
        l.a(errorText, 38.0f);
        retryButton = (Button) findViewById(R.id.error_layout_retry_button);
        l.b(retryButton, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 40);
        l.a(retryButton, 38.0f);
        retryButton.setOnClickListener(this);
    }

    public final void attachTo(ViewGroup parent) {
        // The parent check stops a second call from adding the panel again, which addView rejects
        // with an exception for a view that already has a parent.
        if (getParent() == null) {
            parent.addView(this);
            l.a(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            retryButton.requestFocus();
        }
    }

    public final void setTextTopMargin(int topMargin) {
        // Repeats the constructor's sizing call on errorText with topMargin in place of 474.
        l.b(errorText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, topMargin);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout_retry_button:
                if (null != listener) listener.onRetry();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean hasDone = false;


        // Only key-down events with a listener set are intercepted; key-up events, and every key
        // when no listener is registered, fall through to super, so default focus handling still
        // runs for them.
        if (event.getAction() == KeyEvent.ACTION_DOWN && null != listener) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    listener.onKeyLeft();
                    hasDone = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    listener.onKeyRight();
                    hasDone = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    listener.onKeyUp();
                    hasDone = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // the down key is consumed without further handling
                    hasDone = true;
                    break;

            }


        }
        // Keys not handled above, such as OK or back, reach the normal dispatch, which routes them
        // to the focused child.
        if (!hasDone) hasDone = super.dispatchKeyEvent(event);
        return hasDone;
    }

    public final void setErrorListener(ErrorListener errorListener) {
        this.listener = errorListener;
    }

    public final boolean isRetryFocused() {
        // hasFocus is also true when a view inside the button holds focus.
        return retryButton.hasFocus();
    }
}
