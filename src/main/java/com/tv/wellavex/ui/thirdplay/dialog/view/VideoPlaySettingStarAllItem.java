/*
 * A focusable tile bound to an ItemInfo that shows the item's title, with the item's flag used as
 * its selected state. Gaining focus zooms the container and switches it to an orange gradient with
 * white text. Losing focus reverses both. A click asks the listener for approval before flipping
 * the flag, and a check icon plus text colour then show the flag and the focus state.
 */
package com.tv.wellavex.ui.thirdplay.dialog.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;

import app.detail.model.ItemInfo;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;

public class VideoPlaySettingStarAllItem extends GonRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public GonRelativeLayout container;

    public GonImageView iconView;

    public GonTextView titleView;

    public ItemInfo starItem;

    public OnVideoPlaySettingStarAllItemListener listener;

    public int normalBackgroundRes;

    public int focusBackgroundRes;

    public VideoPlaySettingStarAllItem(Context context) {
        super(context);
        initView();
    }

    public VideoPlaySettingStarAllItem(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public VideoPlaySettingStarAllItem(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView();
    }

    /**
     * The tile is 320 by 116 in scaled units and leaves child clipping off. Both check drawables
     * are set before inflating, because setSelectFlag later picks between them.
     */
    public final void initView() {
        setGonSize(320, 116);
        setClipChildren(false);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);

        normalBackgroundRes = R.drawable.player_setting_correct;
        focusBackgroundRes = R.drawable.player_setting_correct_select;

        LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_play_setting_star_all_item_view, this);

        iconView = (GonImageView) findViewById(R.id.dialog_video_play_setting_star_all_item_icon);
        titleView = (GonTextView) findViewById(R.id.dialog_video_play_setting_star_all_item_name);
        container = (GonRelativeLayout) findViewById(R.id.dialog_video_play_setting_star_all_item_container);
        container.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.qianhui), ScreenScaler.scaleWidth(0)));
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // setSelectFlag runs first, and then the title colour is set again here. So after focus is
        // lost the title is always lezao, even for a flagged item that setSelectFlag coloured
        // zhuse.
        setSelectFlag(hasFocus);
        if (hasFocus) {
            titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            ViewAnimations.zoomIn(container, 1.073f);
            container.setBackground(DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
        } else {
            titleView.setTextColor(ResourceUtil.getColorSafe(R.color.lezao));
            ViewAnimations.zoomOut(container, 1.073f);
            container.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.qianhui), ScreenScaler.scaleWidth(0)));
        }
    }

    @Override
    public void onClick(View v) {
        // The flag flips only when a listener exists and its onBeforeSelect returns true. The
        // display is then refreshed for the current focus.
        if (listener != null && listener.onBeforeSelect(starItem)) {
            starItem.setFlag(!starItem.isFlag());
            setSelectFlag(isFocused());
        }
    }

    /**
     * Does nothing before an item is bound. Focused and flagged shows the focus check with white
     * text, and unfocused and flagged shows the normal check with zhuse text. An unflagged item
     * hides the check and uses white text.
     */
    private void setSelectFlag(boolean hasFocus) {
        if (starItem == null) {
            return;
        }
        if (hasFocus) {
            if (starItem.isFlag()) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(focusBackgroundRes);
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            } else {
                iconView.setBackground(null);
                iconView.setVisibility(View.GONE);
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            }
        } else {
            if (starItem.isFlag()) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(normalBackgroundRes);
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.zhuse));
            } else {
                iconView.setBackground(null);
                iconView.setVisibility(View.GONE);
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            }
        }
    }

    /**
     * A null item is ignored, so the previous binding stays. Otherwise the title is shown and the
     * check state is redrawn for the current focus.
     */
    public void setSelectItem(ItemInfo item) {
        if (item == null) {
            return;
        }
        starItem = item;
        titleView.setText(item.getTitle());
        setSelectFlag(isFocused());
    }

    public void setOnVideoPlaySettingStarAllItemListener(VideoPlaySettingStarAllItem.OnVideoPlaySettingStarAllItemListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true lets the click flip the item's flag. Returning false leaves it unchanged.
     */
    public static interface OnVideoPlaySettingStarAllItemListener {

        boolean onBeforeSelect(ItemInfo item);
    }
}
