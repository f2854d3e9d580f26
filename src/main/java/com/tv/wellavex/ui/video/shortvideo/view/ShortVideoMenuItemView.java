/*
 * Focusable menu entry for the short-video screen that shows a title, a selected-state indicator
 * bar and an animated playing icon for a ShortVideoMenuVM. The whole view takes focus and clicks,
 * and pressing left moves focus to the sv_main_rl view. Focus and selection styling both read the
 * bound view model, so setMenuData must run before focus or selection changes reach this item. The
 * selection flag is stored in the view model itself, and setItemSelectFlag restyles the item from
 * it.
 */
package com.tv.wellavex.ui.video.shortvideo.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.gonzalez.view.GonView;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoMenuVM;

import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class ShortVideoMenuItemView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public GonTextView titleText;
    public GonView selectedIndicator;
    public GonImageView playingIcon;
    public AnimationDrawable playingAnimation;

    public OnShortVideoMenuItemClickListener clickListener;

    public ShortVideoMenuVM menuVM;

    public interface OnShortVideoMenuItemClickListener {

        void onItemClick(ShortVideoMenuVM vm);
    }

    public ShortVideoMenuItemView(Context context) {
        super(context);
        initView();
    }

    public ShortVideoMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        setNextFocusLeftId(R.id.sv_main_rl);

        LayoutInflater.from(getContext()).inflate(R.layout.view_short_video_menu_item, this);
        titleText = (GonTextView) findViewById(R.id.view_short_video_menu_item_title);
        selectedIndicator = (GonView) findViewById(R.id.view_short_video_menu_item_indicator);
        playingIcon = (GonImageView) findViewById(R.id.view_short_video_menu_item_playing_icon);
        // The playing icon's drawable is an animation resource, and it is kept as an
        // AnimationDrawable so setMenuData can start and stop it.
        playingIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.anim_item_playing));
        playingAnimation = (AnimationDrawable) playingIcon.getDrawable();

        // The indicator gets a rounded bar in the playing color with a scaled corner radius.
        BackgroundUtil.setBackground(selectedIndicator, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.shortvideo_playing_txt_color), ScreenScaler.scaleWidth(2)));
    }

    /**
     * The focus background goes on the title text rather than the whole item.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            BackgroundUtil.setBackground(titleText, DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.LEFT_RIGHT, -942334, -99840));
        } else {
            BackgroundUtil.setBackground(titleText, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.shortvideo_content_item_bg), 0));
        }

        setTextStyle(b);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(menuVM);
        }
    }

    public void setOnShortVideoMenuItemViewListener(OnShortVideoMenuItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Writes the flag into the view model and redraws from the current focus. With no view model
     * bound the call does nothing.
     */
    public void setItemSelectFlag(boolean flag) {
        if (menuVM == null) {
            return;
        }
        menuVM.setSelected(flag);
        setTextStyle(hasFocus());
    }

    /**
     * Focused items show a white title with the indicator hidden. Unfocused items show the playing
     * color and the indicator when selected, and gray with no indicator otherwise.
     */
    private void setTextStyle(boolean f) {

        if (f) {
            titleText.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            selectedIndicator.setVisibility(GONE);
        } else {
            titleText.setTextColor(ResourceUtil.getColorSafe(menuVM.isSelected() ? R.color.shortvideo_playing_txt_color : R.color.shortvideo_txt_color_gray));
            if (menuVM.isSelected()) {
                selectedIndicator.setVisibility(VISIBLE);
            } else {
                selectedIndicator.setVisibility(GONE);
            }
        }
    }

    /**
     * A null view model is ignored. The playing icon and its animation follow isPlaying on each
     * bind, so rebinding a non-playing item stops an animation left running from earlier.
     */
    public void setMenuData(ShortVideoMenuVM vm) {
        if (vm == null) {
            return;
        }
        this.menuVM = vm;

        titleText.setText(vm.getModel().getTitle());
        if (vm.isPlaying()) {
            playingIcon.setVisibility(VISIBLE);
            playingAnimation.start();
        } else {
            playingAnimation.stop();
            playingIcon.setVisibility(GONE);
        }

        setTextStyle(hasFocus());
    }

}
