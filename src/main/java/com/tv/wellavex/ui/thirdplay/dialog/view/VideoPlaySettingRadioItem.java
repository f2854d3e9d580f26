/*
 * A focusable radio tile bound to a VideoItem. The tile's text comes from the item's url field,
 * and the item's title field picks a tag icon. The check icon and the text colour come from two
 * inputs, whether the tile has focus and whether the item is selected. A click asks the listener
 * for approval before toggling selection. Gaining focus zooms the container, switches it to an
 * orange gradient and may add a 4K tip badge. Losing focus undoes all three.
 */
package com.tv.wellavex.ui.thirdplay.dialog.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;

import app.detail.model.VideoItem;
import app.device.util.StringUtils2;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;

public class VideoPlaySettingRadioItem extends GonRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public GonRelativeLayout container;

    public GonImageView checkIcon;

    public GonTextView titleView;

    public GonImageView tagIcon;

    public GonImageView badgeView;

    public VideoItem radioItem;

    public OnVideoPlaySettingRadioItemListener listener;

    public int normalBackgroundRes;

    public int focusBackgroundRes;

    public VideoPlaySettingRadioItem(Context context) {
        super(context);
        init();
    }

    public VideoPlaySettingRadioItem(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public VideoPlaySettingRadioItem(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    public final void init() {
        setGonSize(320, 80);
        setClipChildren(false);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);

        normalBackgroundRes = R.drawable.player_setting_correct;
        focusBackgroundRes = R.drawable.player_setting_correct_select;

        LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_play_setting_radio_item_view, this);

        checkIcon = (GonImageView) findViewById(R.id.dialog_video_play_setting_radio_icon);
        titleView = (GonTextView) findViewById(R.id.dialog_video_play_setting_radio_name);
        tagIcon = (GonImageView) findViewById(R.id.dialog_video_play_setting_radio_tag);
        container = (GonRelativeLayout) findViewById(R.id.dialog_video_play_setting_radio_container);

        container.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.qianhui), ScreenScaler.scaleWidth(0)));
    }

    // Shows the 4K tip image above the unselected 4K item until the 4K test flag is set.
    public final void initBadge() {
        if (radioItem == null) {
            return;
        }
        // All three must hold: the item's url text equals the kind_4k string, the item is not
        // selected, and the stored 4K test flag is not 1 (it defaults to 0 when unset).
        if (ResourceUtil.getStringSafe(R.string.kind_4k).equals(radioItem.getUrl())
                && !radioItem.isSelected()
                && SpUtil.getInt(SpUtil.SpKey.SP_KEY_IQIYI_4K_TEST, 0) != 1) {
            // The badge is created once and then reused, so later focus gains only attach the same
            // view again.
            if (badgeView == null) {
                badgeView = new GonImageView(getContext());
                badgeView.setImageResource(R.drawable.player_setting_radio_4k_tip);
                // The 640 by 242 badge gets negative right and top margins of 479 and 264. These
                // place it beyond this view's top-right corner, and init turns off child clipping
                // on this view.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenScaler.scaleWidth(640), ScreenScaler.scaleHeight(242));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.rightMargin = -ScreenScaler.scaleWidth(479);
                params.topMargin = -ScreenScaler.scaleHeight(264);
                badgeView.setLayoutParams(params);
            }
            addView(badgeView);
        }
    }

    /**
     * removeView on a view that is not currently a child does nothing, so this is harmless when
     * the badge was never attached.
     */
    public final void removeBadge() {
        if (badgeView != null) {
            removeView(badgeView);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The check icon and text colour are refreshed before the zoom and background change,
        // using the new focus value.
        setSelectFlag(hasFocus);
        if (hasFocus) {
            ViewAnimations.zoomIn(container, 1.073f);
            container.setBackground(DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));

            initBadge();
        } else {
            ViewAnimations.zoomOut(container, 1.073f);
            container.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.qianhui), ScreenScaler.scaleWidth(0)));

            removeBadge();
        }
    }

    @Override
    public void onClick(View v) {
        // Selection toggles only when a listener exists and its onBeforeSelect returns true, so
        // with no listener clicks change nothing. After the toggle, the look is redrawn for the
        // current focus.
        if (listener != null && listener.onBeforeSelect(radioItem)) {
            radioItem.setSelected(!radioItem.isSelected());
            setSelectFlag(isFocused());
        }
    }

    /**
     * Does nothing before an item is bound. Worked cases: focused and selected shows the focus
     * check with white text, and unfocused and selected shows the normal check with zhuse text. An
     * unselected item hides the check and uses white text, focused or not.
     */
    private void setSelectFlag(boolean hasFocus) {
        if (radioItem == null) {
            return;
        }
        if (hasFocus) {
            if (radioItem.isSelected()) {
                checkIcon.setVisibility(View.VISIBLE);
                checkIcon.setBackgroundResource(focusBackgroundRes);
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            } else {
                checkIcon.setBackgroundDrawable(null);
                checkIcon.setVisibility(View.GONE);
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            }
        } else {
            if (radioItem.isSelected()) {
                checkIcon.setVisibility(View.VISIBLE);
                checkIcon.setBackgroundResource(normalBackgroundRes);
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.zhuse));
            } else {
                checkIcon.setBackgroundDrawable(null);
                checkIcon.setVisibility(View.GONE);
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            }
        }
    }

    /**
     * A null item is ignored and the previous binding stays. Otherwise the text shows the item's
     * url field, the check state is redrawn for the current focus, and the item's title field
     * picks the tag icon.
     */
    public void setSelectItem(VideoItem item) {
        if (item == null) {
            return;
        }
        radioItem = item;
        titleView.setText(item.getUrl());
        setSelectFlag(isFocused());
        setTag(item.getTitle());
    }

    /**
     * "login" shows one VIP tag drawable and "vip" shows another. Any other value, including null,
     * clears the tag.
     */
    private void setTag(String tag) {
        if (StringUtils2.equalsSafe(tag, "login")) {
            tagIcon.setBackgroundResource(R.drawable.player_setting_kind_tag_vip);
        } else if (StringUtils2.equalsSafe(tag, "vip")) {
            tagIcon.setBackgroundResource(R.drawable.player_setting_kind_vip);
        } else {
            tagIcon.setBackgroundDrawable(null);
        }
    }

    public void setOnVideoPlaySettingRadioItemListener(VideoPlaySettingRadioItem.OnVideoPlaySettingRadioItemListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true lets the click toggle the item's selected state. Returning false leaves the
     * item unchanged.
     */
    public static interface OnVideoPlaySettingRadioItemListener {

        boolean onBeforeSelect(VideoItem item);
    }
}
