/*
 * A focusable tile of fixed scaled size that shows an optional icon and a name for a bound
 * PlaySettingImageItem. Gaining focus scales it up by 1.073 and swaps its flat grey rounded
 * background for an orange left-to-right gradient. Losing focus reverses both steps. Clicks hand
 * the bound item to the registered listener, so setPlaySettingImageItem should be called first, or
 * the listener receives null.
 */
package com.tv.wellavex.ui.thirdplay.dialog.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;

import app.detail.model.PlaySettingImageItem;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ViewUtils;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;

public class VideoPlaySettingImageItem extends GonRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public GonImageView iconView;

    public GonTextView nameView;

    public PlaySettingImageItem item;

    public VideoPlaySettingImageItem.OnVideoPlaySettingImageItemListener listener;

    public VideoPlaySettingImageItem(Context context) {
        super(context);
        initView();
    }

    public VideoPlaySettingImageItem(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public VideoPlaySettingImageItem(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor. The inflated layout must contain the icon and name ids, because
     * the casts and later calls depend on them.
     */
    public final void initView() {
        setGonSize(320, 80);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);

        LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_play_setting_image_item_view, this);

        iconView = (GonImageView) findViewById(R.id.dialog_video_play_setting_image_icon);
        nameView = (GonTextView) findViewById(R.id.dialog_video_play_setting_image_name);

        setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.qianhui), ScreenScaler.scaleWidth(0)));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // zoomIn and zoomOut use the same factor, so after losing focus the tile returns to
            // its unfocused scale.
            ViewAnimations.zoomIn(this, 1.073f);
            BackgroundUtil.setBackground(this, DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
        } else {
            ViewAnimations.zoomOut(this, 1.073f);
            BackgroundUtil.setBackground(this, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.qianhui), ScreenScaler.scaleWidth(0)));
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. With one, it receives whatever item was last bound,
        // which is null before any binding.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    /**
     * The item must be non-null, because its getters are called at once. Binding sets the icon,
     * then the name, then the enabled look.
     */
    public void setPlaySettingImageItem(PlaySettingImageItem item) {
        this.item = item;
        setIcon(item.getImgRes());
        setName(item.getName());
        setCliclable(item.isEnabled());
    }

    private void setIcon(int res) {
        // An image resource of -1 means no icon, so the icon view is hidden. Any other value is
        // shown as the icon's background.
        if (res == -1) {
            ViewUtils.hideView(iconView);
        } else {
            ViewUtils.showView(iconView);
            iconView.setBackgroundResource(res);
        }
    }

    private void setName(String name) {
        nameView.setText(name);
    }

    /**
     * A disabled item stops being focusable, so D-pad focus passes over it, and its name is drawn
     * in white at half alpha (0x80). An enabled item is made focusable again in full white, so
     * rebinding can re-enable a tile.
     */
    private void setCliclable(boolean click) {
        if (click) {
            setFocusable(true);
            nameView.setTextColor(Color.WHITE);
        } else {
            setFocusable(false);
            nameView.setTextColor(0x80ffffff);
        }
    }

    public void setOnVideoPlaySettingImageItemListener(VideoPlaySettingImageItem.OnVideoPlaySettingImageItemListener listener) {
        this.listener = listener;
    }

    public static interface OnVideoPlaySettingImageItemListener {

        void onItemClick(PlaySettingImageItem item);
    }
}
