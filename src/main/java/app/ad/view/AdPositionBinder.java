/*
 * Renders one countdown tick of a splash-style ad. Before each render call, TimedAdViewBinder puts
 * the seconds left into the model's state. The ad position chooses the behaviour: screen-saver ads
 * fade in on the first tick and fade out on the last, pause and float video ads show no timer, and
 * other positions show the remaining seconds. Pre-roll and splash ads reveal their skip control
 * once the skip delay has passed, and they switch back-key handling through the shared callback.
 * Skippable positions also take focus.
 */
package app.ad.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.model.AdPlacement;
import app.ad.model.Advertisement;
import app.ad.view3.AdEntry;
import app.ads.sdk.view.splash.image.ImageAdView;
import app.splash.view.SplashAdLayout;

public class AdPositionBinder<V extends SplashAdLayout, R extends AdEntry<AdPlacement>> extends TimedAdViewBinder<V, R> {

    @Override
    public void render(final V adView, final R boundModel) throws Throwable {
        final Advertisement entry = boundModel.getData().getAdvertisement();

        // Screen-saver, video-pause and video-float positions get no countdown text, and of these
        // only the screen saver animates. Every other position shows the remaining seconds.
        Integer adPosition = entry.getAdPosition();

        /* 特殊渲染位 */
        if (adPosition == AdPosition.SCREEN_SAVER.getId() ||
                adPosition == AdPosition.VIDEO_PAUSE.getId() ||
                adPosition == AdPosition.VIDEO_FLOAT.getId()) {
            //屏保位置:淡入淡出效果
            if (adPosition == AdPosition.SCREEN_SAVER.getId()) {
                // State runs from the ad's seconds down to 1. With 10 seconds, the tick with state
                // 10 fades the views in and the tick with state 1 fades them out over the final
                // second.
                if (boundModel.getState() == 1) {
                    fadeViews(adView, 0);
                } else if (boundModel.getState() == entry.getSeconds()) {
                    fadeViews(adView, 1);
                }
            }
        } else {
            // 其他情况需要显示时间
            adView.setTime(boundModel.getState());
        }

        adView.setAdTagHideEnable(entry.getShowAd() == 1);

        /* 前贴	渲染 */
        if (adPosition == AdPosition.VIDEO_PRE.getId()) {
            // Seconds minus skip time is the remaining count at which skipping opens. With 15
            // seconds and a skip time of 5, this holds once state is 10 or less, that is, after 5
            // seconds; before that the skip control is left untouched.
            if (entry.getSecondsOrDefault(0) - entry.getSkipTimeOrDefault(0) >= boundModel.getState()) {
                if (adView.canSkip()) {
                    // Back is enabled exactly when the view reports it can be skipped, so the back
                    // key and the skip label stay in step.
                    this.callback.setBackEnabled(true);
                    adView.setSkipAdVisible(View.VISIBLE);
                    adView.invalidate();
                } else {
                    this.callback.setBackEnabled(false);
                    adView.setSkipAdVisible(View.INVISIBLE);
                }
            }
            adView.setisSplashAdVisible(false);
        } else if (adPosition == AdPosition.SPLASH.getId()) {//开机位的设置
            if (entry.getSecondsOrDefault(0) - entry.getSkipTimeOrDefault(0) >= boundModel.getState()) {
                if (adView.canSkip()) {
                    this.callback.setBackEnabled(true);
                    adView.setSplashSkipAdVisible(View.VISIBLE);//显示跳过开机广告的文字
                    adView.invalidate();
                } else {
                    this.callback.setBackEnabled(false);
                    adView.setSplashSkipAdVisible(View.INVISIBLE);
                }
            }

            adView.setisSplashAdVisible(true);
            // Splash always enables the ad tag, overriding the showAd value applied above.
            adView.setAdTagHideEnable(true);
        }

        // Only skippable splash, screen-saver and pre-roll views take focus and receive key
        // events; every other case drops focus.
        if ((adPosition == AdPosition.SPLASH.getId() || adPosition == AdPosition.SCREEN_SAVER.getId() || adPosition == AdPosition.VIDEO_PRE.getId()) && adView.canSkip()) {
            adView.setFocusable(true);
            adView.requestFocus();//设置点击焦点
        } else {
            adView.setFocusable(false);
            adView.clearFocus();
        }
    }

    /**
     * 渐入 与渐出 动画实现
     * 渐入(0->1)  渐出(1->0)
     */
    public final void fadeViews(V adView, float alpha) {
        // Each fade lasts 1000 ms, one countdown tick. The text and icon views are optional and
        // are skipped when null.
        TextView adTextTv = adView.getAdTextTv();
        if (adTextTv != null) {
            adTextTv.animate().alpha(alpha).setDuration(1000);
        }
        ImageView adLogo = adView.getAppIconView();
        if (adLogo != null) {
            adLogo.animate().alpha(alpha).setDuration(1000);
        }

        // The image view is reached by a cast, so the layout must be an ImageAdView. Any other
        // type throws, and TimedAdViewBinder reports the throwable through onError.
        ImageAdView adImage = (ImageAdView) adView;
        adImage.getAdImageView().animate().alpha(alpha).setDuration(1000);
    }
}
