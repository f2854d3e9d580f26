/*
 * List item for a short-video entry that shows a cover image, a title and a time label bound from
 * a ShortVideoContentVM. Focus and clicks are handled on the inner itemLayout rather than on this
 * view. Gaining focus swaps in a gradient background and a white title; losing it restores a flat
 * background. The title color then depends on whether the bound item is playing.
 */
package com.tv.wellavex.ui.video.shortvideo.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM;

import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;

public class ShortVideoContentItemView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public GonRelativeLayout itemLayout;
    public GonImageView coverImage;
    public GonTextView titleText;
    public KSTextViewRemovePadding timeText;

    public OnShortVideoContentItemClickListener clickListener;
    public ShortVideoContentVM contentVM;

    public interface OnShortVideoContentItemClickListener {

        void onItemClick(ShortVideoContentVM vm);
    }

    public ShortVideoContentItemView(Context context) {
        super(context);
        initView();
    }

    public ShortVideoContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShortVideoContentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_short_video_content_item, this);
        itemLayout = (GonRelativeLayout) findViewById(R.id.sv_content_item_layout);
        coverImage = (GonImageView) findViewById(R.id.sv_content_item_iv);
        titleText = (GonTextView) findViewById(R.id.sv_content_item_title);
        timeText = (KSTextViewRemovePadding) findViewById(R.id.sv_content_item_time);

        itemLayout.setOnFocusChangeListener(this);
        itemLayout.setOnClickListener(this);

        // The time label gets a rounded background with a scaled corner radius once, when the view
        // is created.
        timeText.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.shortvideo_content_time_bg), ScreenScaler.scaleWidth(15)));
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            BackgroundUtil.setBackground(view, DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.LEFT_RIGHT, -942334, -99840));
        } else {
            BackgroundUtil.setBackground(view, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.shortvideo_content_item_bg), 0));
        }

        setTextStyle(b);
    }

    /**
     * Hands back the bound view model, which is null if setVideoContent has not been called yet.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(contentVM);
        }
    }

    public void setOnShortVideoContentItemClickListener(OnShortVideoContentItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Focused titles are always white. Unfocused titles use the playing color only when a bound
     * view model reports playing; with no view model bound they fall back to gray.
     */
    private void setTextStyle(boolean f) {
        if (f) {
            titleText.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        } else {
            if (contentVM != null && contentVM.isPlaying()) {
                titleText.setTextColor(ResourceUtil.getColorSafe(R.color.shortvideo_playing_txt_color));
            } else {
                titleText.setTextColor(ResourceUtil.getColorSafe(R.color.shortvideo_txt_color_gray));
            }
        }
    }

    /**
     * A null view model is ignored and leaves the previous content shown. After binding, the title
     * is restyled from itemLayout's current focus, so an item bound while focused stays white.
     */
    public void setVideoContent(ShortVideoContentVM vm) {
        if (vm == null) {
            return;
        }
        this.contentVM = vm;
        ImageLoader.loadImage(vm.getModel().getCoverImage(), coverImage);
        titleText.setText(vm.getModel().getTitle());
        timeText.setText(vm.getTimeStr());

        setTextStyle(itemLayout.hasFocus());
    }
}
