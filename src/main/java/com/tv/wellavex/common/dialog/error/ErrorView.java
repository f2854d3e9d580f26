/*
 * Error panel with a message and one action button, added to a parent group on demand and taken
 * off again with remove. Showing picks the message text by whether the panel is full screen, and
 * can pull focus to the button. Button clicks go to the ViewClickListener. When a ButtonUpListener
 * is set, D-pad keys are held inside the panel and up is passed to that listener.
 */
package com.tv.wellavex.common.dialog.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ViewCompat;

import com.tv.wellavex.R;

import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

/**
 * 网路错误view
 */
public class ErrorView extends RelativeLayout implements View.OnClickListener {

    public TextView messageView;
    public Button   actionButton;

    public ViewClickListener layoutListener;
    public ButtonUpListener  btnUpListener;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void show(ViewGroup group, boolean isFullScreen) {
        showInGroup(group, isFullScreen, true);
    }

    public void showInGroup(ViewGroup group, boolean isFullScreen, boolean gainFocus) {
        // Only a show while detached takes effect; showing an attached panel does not change its
        // text, size or focus.
        if (getParent() == null) {
            group.addView(this);
            ScreenScaler.setLayoutSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //没有网络当前使用的文案
            messageView.setText(ResourceUtil.getStringSafe(isFullScreen ? R.string.unable_connect_new : R.string.unable_connect_no_refresh_new));
            // When gainFocus is false, focus stays wherever it was. Shown before the window has
            // laid out its views (they count as touched then and refuse the focus), the button
            // asking for it is also the window's default focus, where the window's first focus goes.
            if (gainFocus)
                actionButton.requestFocus();
            // When gainFocus is false this also clears the default-focus flag, so an earlier show
            // does not leave the button claiming it.
            ViewCompat.setFocusedByDefault(actionButton, gainFocus);
        }
    }

    public void setMarginTop(int margin) {
        ScreenScaler.setLayoutMargins(messageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, margin);
    }

    public void remove() {
        // Does nothing when the panel is not attached, so repeated calls are harmless.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * 设置背景
     **/
    public void setBg(int color) {
        setBackgroundColor(color);
    }

    public void setBgColor(int color) {
        // Same effect as setBg.
        setBackgroundColor(color);
    }

    /**
     * 设置按钮的背景图
     **/
    public void setBtnBg(@DrawableRes int drawable) {
        BackgroundUtil.setBackground(actionButton, drawable);
    }

    /**
     * 设置按钮上键监听
     **/
    public void setErrorBtnUpListener(ButtonUpListener btnUpListener) {
        this.btnUpListener = btnUpListener;
    }

    public void setErrorLayoutListener(ViewClickListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * 设定错误的信息
     **/
    public void setErrorMsg(String errorMsg) {
        messageView.setText(errorMsg);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.error_view, this);
        messageView = (TextView) findViewById(R.id.tv_message);
        actionButton = (Button) findViewById(R.id.btn_action);
        ScreenScaler.scaleViewTree(this);
        actionButton.setOnClickListener(this);

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are filtered, and only while an up-listener is set; without one,
        // every key reaches the normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && btnUpListener != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (btnUpListener != null) {
                        btnUpListener.onButtonUp();
                    }
                    // Up is consumed after the listener runs, so focus does not move up by itself.
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Left, right and down are swallowed so focus cannot leave the panel that way.
                    // Center and enter still reach the button through the default dispatch.
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onClick(View view) {
        // Only the action button is registered, and its click is forwarded when a listener is set.
        if (view.getId() == R.id.btn_action) {
            if (layoutListener != null) {
                layoutListener.onButtonClick(view);
            }
        }
    }

    /**
     * 设置按钮上键监听接口
     */
    public interface ButtonUpListener {
        void onButtonUp();
    }

    /**
     * 视图布局监听接口
     */
    public interface ViewClickListener {
        void onButtonClick(View view);
    }
}
