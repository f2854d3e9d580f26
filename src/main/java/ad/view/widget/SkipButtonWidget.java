/*
 * Shows a skip prompt made of a background image, a skip icon and a text label. attachTo loads
 * both images from assets, adds the three views straight to the layout and records them in
 * subElements; layoutViews positions them, sets the images and text, and hides them unless the
 * layout is full screen; applyVisibility later shows or hides all three together.
 */
package ad.view.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.InputStream;

import app.splash.view.SplashAdLayout;
import ad.view.AdWidget;

public class SkipButtonWidget extends AdWidget {

    public ImageView iconView;
    public ImageView backgroundView;
    public TextView tagView;
    public Drawable iconDrawable;
    public Drawable backgroundDrawable;
    public int textSize;

    /**
     * Keys for subElements, letting callers reach each part of the prompt through
     * getSubElementsFromWidget.
     */
    public enum SkipElement {
        SKIP_AD_BG,//跳过背景
        SKIP_AD_ICON,//跳过图标
        SKIP_AD_TAG,//跳过文字
    }

    public SkipButtonWidget(Context context) {
        super(context);
    }

    private float getTextSize() {
        return textSize / getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Touches all three views, so it needs attachTo to have run first.
     */
    private void setSkipVisibility(int visibility) {
        backgroundView.setVisibility(visibility);
        iconView.setVisibility(visibility);
        tagView.setVisibility(visibility);
    }

    private void setUpSkipWidget(SplashAdLayout splashLayout) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("按 \"右键\" 跳过广告");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF8A00);
        // Offsets 2 to 6 cover the quoted key name including both quote marks, so only that part
        // takes the span's color while the rest stays white.
        stringBuilder.setSpan(colorSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tagView.setText(stringBuilder);
        tagView.setTextColor(0xffffffff);
        tagView.setTextSize(getTextSize());

        // Outside full screen the prompt stays hidden.
        if (!splashLayout.isFullScreen()) {
            setSkipVisibility(INVISIBLE);
        }
    }


    @Override
    public void attachTo(SplashAdLayout splashAdLayout) {
        // Any asset failure is swallowed; a drawable that failed to load keeps its previous value,
        // null on the first call, and its view then shows no image.
        try {
            AssetManager am = appContext.getAssets();
            try (InputStream bgInput = am.open("db_icon_bg.png")) {
                backgroundDrawable = Drawable.createFromStream(bgInput, "db_icon_bg.png");
            }

            try (InputStream skipInput = am.open("db_icon_skip.png")) {
                iconDrawable = Drawable.createFromStream(skipInput, "db_icon_skip.png");
            }
        } catch (Throwable ignored) {
        }
        // Each view is created and added only once; on repeat calls the existing views are reused,
        // re-hidden and re-registered.
        if(backgroundView == null){
            backgroundView = new ImageView(appContext);
            splashAdLayout.addView(backgroundView);
        }
        if(iconView == null){
            iconView = new ImageView(appContext);
            splashAdLayout.addView(iconView);
        }
        if(tagView == null){
            tagView = new TextView(appContext);
            splashAdLayout.addView(tagView);
        }
        setSkipVisibility(INVISIBLE);
        subElements.put(SkipElement.SKIP_AD_BG,backgroundView);
        subElements.put(SkipElement.SKIP_AD_ICON,iconView);
        subElements.put(SkipElement.SKIP_AD_TAG,tagView);
    }


    @Override
    public void setWidgetLayoutParams(LayoutParams layoutParams) {

    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public SkipButtonWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkipButtonWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Needs at least three params: index 0 background, 1 icon, 2 text.
     */
    public void layoutViews(SplashAdLayout splashLayout, LayoutParams... layoutParams) {
        backgroundView.setLayoutParams(layoutParams[0]);
        iconView.setLayoutParams(layoutParams[1]);
        tagView.setLayoutParams(layoutParams[2]);
        iconView.setImageDrawable(iconDrawable);
        backgroundView.setImageDrawable(backgroundDrawable);
        setUpSkipWidget(splashLayout);
    }

    @Override
    public void release() {
        // The references are cleared only when all three exist.
        if(backgroundView != null && iconView != null && tagView != null){
            backgroundView.setVisibility(GONE);
            iconView.setVisibility(GONE);
            tagView.setVisibility(GONE);
            backgroundView = null;
            iconView = null;
            tagView = null;
        }
    }

    /**
     * Returns whether the prompt is now shown, true only for VISIBLE.
     */
    public boolean applyVisibility(int visibility) {
        boolean isSkipShown = (visibility == View.VISIBLE);
        setSkipVisibility(visibility);
        return isSkipShown;
    }
}
