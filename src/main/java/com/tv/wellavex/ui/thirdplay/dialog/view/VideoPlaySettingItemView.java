/*
 * A vertical, expandable setting section: an inflated title on top and one content view added
 * later. Clicking the section toggles its selected state. Selecting shows the content, moves focus
 * into it and turns the title orange. Deselecting hides the content and turns the title
 * near-white. Before the input method sees a key, a key listener can take D-pad up and down
 * presses, so an outer container can move between sections.
 */
package com.tv.wellavex.ui.thirdplay.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsaria.gonzalez.layout.GonLinearLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;

import app.util.ViewUtils;

public class VideoPlaySettingItemView extends GonLinearLayout implements View.OnClickListener {

    public GonTextView titleView;

    public View contentView;

    public boolean selected;

    public OnVideoPlaySettingItemKeyListener keyListener;

    public VideoPlaySettingItemView(Context context) {
        super(context);
        initItemView();
    }

    public VideoPlaySettingItemView(Context context, AttributeSet attr) {
        super(context, attr);
        initItemView();
    }

    public VideoPlaySettingItemView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initItemView();
    }

    /**
     * Inflating the layout attaches it through a different addView overload, so the title layout
     * is not taken as the content view.
     */
    public final void initItemView() {
        setOnClickListener(this);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_play_setting_item_view, this);
        titleView = (GonTextView) findViewById(R.id.dialog_video_play_setting_item_title);
        setSelectedState(false);
    }

    /**
     * Each call replaces contentView, so the most recently added child is the one toggled. An
     * earlier child stays hidden.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        contentView = child;
        ViewUtils.hideView(contentView);
    }

    /**
     * On key-down with a listener set, onKeyEvent is called for every key and its return value is
     * ignored. For up and down, the listener's return value is returned directly and the default
     * dispatch is skipped. Other keys and key-up events fall through to the default handling.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (keyListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyListener.onKeyEvent(this, event);
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                return keyListener.onUpKey(this);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return keyListener.onDownKey(this);
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnVideoPlaySettingItemKeyListener(OnVideoPlaySettingItemKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public void onClick(View v) {
        setSelectedState(!selected);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Selecting also calls requestFocus on the content, so a content view must exist before the
     * section is selected.
     */
    public void setSelectedState(boolean selected) {
        this.selected = selected;
        if (selected) {
            ViewUtils.showView(contentView);
            contentView.requestFocus();
            titleView.setTextColor(0xffe39409);
        } else {
            ViewUtils.hideView(contentView);
            titleView.setTextColor(0xfffefefe);
        }
    }

    public boolean isSelectedState() {
        return selected;
    }

    public static interface OnVideoPlaySettingItemKeyListener {

        boolean onKeyEvent(View item, KeyEvent event);

        boolean onUpKey(View itemView);
        boolean onDownKey(View itemView);
    }
}
