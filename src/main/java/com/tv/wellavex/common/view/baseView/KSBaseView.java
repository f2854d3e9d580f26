/*
 * Focusable RelativeLayout that turns remote key presses and clicks into overridable hooks and
 * forwards focus changes to an optional callback. dispatchKeyEvent gives a registered
 * KeyEventListener full control. Without one, key-down events go through dispatchKeyCode to
 * onBackKey, onMenuKey, the four arrow hooks or onOkKey, and the event falls through to normal
 * dispatch whenever the hook returns false. Clicks are routed as an enter key, so onOkKey handles
 * both. It also stores statistics strings for subclasses.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

public class KSBaseView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public KeyEventListener keyListener;
    public FocusCallback focusCallback;
    public String statisticsPage;
    public String statisticsArea;
    public String statisticsBlock;
    public String statisticsItem;
    public String statisticsAction;
    public String statisticsExtra;

    public KSBaseView(Context context) {
        super(context);
        initView();
    }

    public KSBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KSBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Each constructor registers this view as its own click and focus listener. Replacing either
     * listener from outside disconnects clicks from onOkKey or focus changes from focusCallback.
     */
    private void initView() {
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setFocusable(true);
    }

    /**
     * Inflates the layout with this view as parent, so its contents attach directly under this
     * view. View.inflate then returns this view rather than the inflated child.
     */
    public View inflateLayout(int layoutId) {
        return View.inflate(getContext(), layoutId, this);
    }

    /**
     * Returns whatever the matching hook returns. Unknown key codes, and any exception thrown by a
     * hook, give false.
     */
    public boolean dispatchKeyCode(int keyCode) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return onBackKey();
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                return onMenuKey();
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                return onLeftKey();
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return onRightKey();
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return onUpKey();
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return onDownKey();
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                return onOkKey();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * All default hooks return false, which leaves the key to normal dispatch. Subclasses override
     * the ones they handle and return true to consume the key.
     */
    public boolean onBackKey() {
        return false;
    }

    public boolean onMenuKey() {

        return false;
    }

    public boolean onLeftKey() {

        return false;
    }

    public boolean onRightKey() {

        return false;
    }

    public boolean onUpKey() {

        return false;
    }

    public boolean onDownKey() {

        return false;
    }

    public boolean onOkKey() {

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyListener != null) {
            // A listener replaces all other handling: its result is returned as is, the hooks are
            // skipped, and super.dispatchKeyEvent is never called.
            return keyListener.onKeyEvent(this, event);
        }
        // Only ACTION_DOWN reaches the hooks, so each press runs a hook once. Key-up events go
        // straight to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dispatchKeyCode(event.getKeyCode())) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The return value is ignored, so a click only runs onOkKey for its side effects.
        dispatchKeyCode(KeyEvent.KEYCODE_ENTER);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusCallback != null) {
            if (hasFocus) {
                focusCallback.onFocusGained();
            } else {
                focusCallback.onFocusLost();
            }
        }
    }

    public void setKsBaseFocusInterface(FocusCallback callback) {
        focusCallback = callback;
    }

    public void setKsViewKeyEventInterface(KeyEventListener callback) {
        keyListener = callback;
    }

    /**
     * Parameters are stored by this mapping: pageName to statisticsPage, positionName to
     * statisticsArea, blockName to statisticsBlock, itemName to statisticsItem, extraInfo to
     * statisticsAction, and position to statisticsExtra.
     */
    public void setStatisticsData(String pageName, String blockName, String positionName, String itemName, String extraInfo, String position) {
        this.statisticsPage = pageName;
        this.statisticsArea = positionName;
        this.statisticsBlock = blockName;
        this.statisticsItem = itemName;
        this.statisticsAction = extraInfo;
        this.statisticsExtra = position;
    }

    public interface KeyEventListener {
        boolean onKeyEvent(View view, KeyEvent event);
    }

    public interface FocusCallback {
        void onFocusGained();

        void onFocusLost();

    }
}
