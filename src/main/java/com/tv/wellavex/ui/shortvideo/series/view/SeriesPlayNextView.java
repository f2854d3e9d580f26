/*
 * Focusable "play next" row that shows the bound string as its title, with a direction icon drawn
 * to the right of the text. Focus enter and leave zoom the row, swap the icon background and start
 * or stop title scrolling. Focus changes reach an optional listener only after passing a 500 ms
 * debounce, and release does nothing here.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.focus.ViewAnimations;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;

public class SeriesPlayNextView extends LeanbackRelativeLayout<String> {
    public SeriesPlayNextViewListener listener;
    public ImageView iconView;
    public MarqueeTextView titleView;
    /**
     * Time in ms of the last focus change forwarded to the listener; it starts at 0, so the first
     * change always passes the debounce.
     */
    public long lastClickTime;

    public SeriesPlayNextView(Context context) {
        super(context);
        initView();
    }

    public SeriesPlayNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRestore() {

    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onFocusChanged(boolean gainFocus) {
        // ignore focus changes arriving within 500 ms of the previous one
        if ((System.currentTimeMillis() - lastClickTime) < 500) return;
        // Only forwarded changes move the timestamp. For changes at 0, 300 and 600 ms, the first
        // and third are forwarded and the second is dropped. Gain and loss share one window, so a
        // loss 200 ms after a gain is not forwarded.
        lastClickTime = System.currentTimeMillis();
        if (null != listener) {
            listener.onPlayNextFocusChanged(gainFocus);
        }
    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        BackgroundUtil.setBackgroundRes(iconView, R.drawable.ic_series_play_next_focus);
        // Horizontal scrolling is enabled only while focused, so the title scrolls only on the
        // focused row.
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        BackgroundUtil.setBackgroundRes(iconView, 0);
        titleView.setHorizontallyScrolling(false);
    }

    public final void initView() {
        inflateLayout(R.layout.layout_series_play_next_view);
        iconView = findViewById(R.id.series_play_next_icon_view);
        titleView = findViewById(R.id.series_play_next_title_view);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set explicitly
        // here to 26x26 scaled units before the icon goes in the end slot of the title.
        Drawable drawable = getResources().getDrawable(R.drawable.bright_play_direction);
        drawable.setBounds(0, 0, ScreenScaler.scaleWidth(26),
                ScreenScaler.scaleHeight(26));
        titleView.setCompoundDrawables(null, null, drawable, null);
        ScreenScaler.setLayoutSize(titleView, 500, -2);
        titleView.setCompoundDrawablePadding(ScreenScaler.scaleWidth(20));
        ScreenScaler.setScaledTextSize(titleView, 30);

        // Both constructors call initView, so this focus setup applies however the row is created.
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public void setDataThen() {
        // The bound data is the title string itself.
        titleView.setText(data);
    }

    public void setOnSeriesPlayNextViewListener(SeriesPlayNextViewListener listener) {
        this.listener = listener;
    }

    public interface SeriesPlayNextViewListener {
        void onPlayNextFocusChanged(boolean gainFocus);
    }

}
