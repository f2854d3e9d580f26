/*
 * Pause-ad overlay: it inflates its layout and styles a pay tip, and on showAd it picks one random
 * ad from its list and shows the loaded image. The visible flag is shared by showAd, hide and the
 * async image callback, so a hide that runs before the image arrives keeps the view hidden. The ad
 * list is read from the SDK manager at construction and can be replaced later with
 * setBestvPauseAdList.
 */
package com.tv.wellavex.ui.sdk.bestv.player.view;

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
import com.tv.wellavex.R;

import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.util.image.ImageLoader;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ViewUtils;
import app.autosize.ScreenScaler;
import bestv.sdk.BestvSdkManager;

import java.util.List;
import java.util.Random;

/**
 * Description：暂停广告视图
 */
public class BestvPlayPauseAdView extends GonRelativeLayout {

    public final String TAG = BestvPlayPauseAdView.class.getSimpleName();

    public GonImageView adImageView;

    public List<BestvPauseAd> pauseAdList;
    public boolean visible;

    public BestvPlayPauseAdView(Context context) {
        super(context);
        initView();
    }

    public BestvPlayPauseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BestvPlayPauseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Read before inflation; the list may be null or empty, and showAd checks for both with
        // CollectionUtils.isEmpty.
        pauseAdList = BestvSdkManager.getInstance().getPauseAds();

        LayoutInflater.from(getContext()).inflate(R.layout.ui_bestv_player_pause_ad_view, this);
        adImageView = findViewById(R.id.ui_bestv_video_view_pause_ad_iv);
        GonTextView payTip = findViewById(R.id.ui_bestv_video_view_pause_ad_pay_tip);
        payTip.setBackground(DrawableFactory.createRoundRectShape(ResourceUtil.getColorSafe(R.color.translucent_50), ScreenScaler.scaleWidth(22)));
        String payTipString = ResourceUtil.getStringSafe(R.string.pay_tip);
        SpannableString payTipSpanString = new SpannableString(payTipString);
        // Colors the characters at indexes 1 to 4 of the pay tip (end 5 is exclusive), so the
        // string resource must hold at least five characters or setSpan throws.
        payTipSpanString.setSpan(new ForegroundColorSpan(0xFFF19F02), 1, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        payTip.setText(payTipSpanString);
    }

    public void showAd() {
        visible = true;
        // An ad is picked only when the tracker's duration field equals 2 and the list has at
        // least one entry.
        if (BestvSdkManager.getInstance().getTracker().duration == 2 && !CollectionUtils.isEmpty(pauseAdList)) {
            // nextInt(size) yields 0..size-1, so with size 3 the index is 0, 1 or 2; a null entry
            // or an empty picture is still filtered out below.
            BestvPauseAd pauseAd = CollectionUtils.getOrNull(pauseAdList, new Random().nextInt(pauseAdList.size()));
            if (pauseAd != null && !StringUtils2.isEmpty(pauseAd.getPic())) {
                ImageLoader.loadDrawable(pauseAd.getPic(), (ImageLoader.DrawableCallback) drawable -> {
                    // Only this callback makes the view visible, so showAd alone never shows an
                    // empty overlay; the check drops an image that arrives after hide.
                    if (visible) {
                        adImageView.setBackground(drawable);
                        ViewUtils.showView(this);
                    }
                });
            }
        }
    }

    public void hide() {
        visible = false;
        ViewUtils.hideView(this);
    }

    public void setBestvPauseAdList(List<BestvPauseAd> pauseAdList) {
        this.pauseAdList = pauseAdList;
    }

}
