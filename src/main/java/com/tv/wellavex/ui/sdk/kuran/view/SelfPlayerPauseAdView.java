/*
 * Shows one randomly picked pause ad image over the player, with a label whose background and
 * partial coloring are set up when the view is built. setPauseAdList must supply the ads before
 * showAd picks one. showAd loads the picture asynchronously and reveals the view only if hideAd
 * has not run in the meantime, and adShowing is the flag the two share.
 */
package com.tv.wellavex.ui.sdk.kuran.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;

import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ViewUtils;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

import java.util.List;
import java.util.Random;

public class SelfPlayerPauseAdView extends GonRelativeLayout {
    public GonImageView adImage;

    /**
     * Set by showAd and cleared by hideAd; the image callback checks it, so a load that finishes
     * after hideAd leaves the view hidden.
     */
    public boolean adShowing;

    public List<BestvPauseAd> pauseAds;

    public SelfPlayerPauseAdView(Context context) {
        super(context);
        initView();
    }

    public SelfPlayerPauseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelfPlayerPauseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        //初始化
        LayoutInflater.from(getContext()).inflate(2131427705, this);
        adImage = findViewById(2131232545);
        GonTextView adText = findViewById(2131232547);

        // The label gets a rounded background whose corner radius is 22 units scaled to the screen
        // width.
        adText.setBackground(DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(2131034362),
                ScreenScaler.scaleWidth(22)));

        String text = ResourceUtil.getStringSafe(2131689507);
        SpannableString span = new SpannableString(text);
        // Characters at indices 1 to 4 of the label text are colored, so the text must be at least
        // 5 characters long, or setSpan throws.
        span.setSpan(new ForegroundColorSpan(0xFFF19F02), 1, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        adText.setText(span);
    }

    public void setPauseAdList(List<BestvPauseAd> list) {
        pauseAds = list;
    }

    /**
     * pauseAds must be non-null and non-empty because nextInt needs a positive bound; with three
     * ads, the index is 0, 1 or 2. An ad with no picture leaves the view hidden while adShowing
     * stays true.
     */
    public void showAd() {
        adShowing = true;
        Random random = new Random();
        BestvPauseAd ad = CollectionUtils.getOrNull(pauseAds, random.nextInt(pauseAds.size()));
        if (ad != null && !StringUtils2.isEmpty(ad.getPic())) {
            ImageLoader.loadDrawable(ad.getPic(), drawable -> {
                if (adShowing) {
                    adImage.setBackground(drawable);
                    ViewUtils.showView(this);
                }
            });
        }
    }

    public void hideAd() {
        adShowing = false;
        ViewUtils.hideView(this);
    }
}
