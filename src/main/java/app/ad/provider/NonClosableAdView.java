/*
 * Ad view for placements that may not be closed or given a parent: close and setParentView both
 * throw ErrorCodeException instead of acting. Apart from that it registers image, GIF image and
 * video presenters from its constructor, the same way the full-screen view does. Every presenter
 * here lays out its view with ParentFillLayout. The video entry takes an empty anonymous subclass
 * of AdPositionBinder, typed for VideoAdView and BitmapProgress, as its bind listener.
 */
package app.ad.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.error.ErrorCodeException;
import app.ad.layout.ParentFillLayout;
import app.ad.request.AdLoadable;
import app.ad.model.AdPlacement;
import app.ad.model.AdType;
import app.ad.presenter.BaseAdPresenter;
import app.ad.splash.image.ImageAdConverter;
import app.ad.splash.image.SplashAdHolder;
import app.ad.splash.image.SplashImageBinder;
import app.ad.view.AdPositionBinder;
import app.ad.view2.ViewBinder;
import app.ad.view3.AdEntry;
import app.ad.gif.GifAdRenderer;
import app.ad.gif.GifImageAdConverter;
import app.ads.sdk.view.splash.video.BitmapProgress;
import app.ads.sdk.view.splash.video.VideoAdView;
import app.device2.callback.Factory;
import app.device2.callback.Lazy;
import app.dispatch.Dispatchers;
import video.ad.VideoAd;
import video.ad.VideoAdConverter;

public class NonClosableAdView extends BaseAd {

    public NonClosableAdView(@NonNull Context context, @NonNull AdPosition adSlot, @NonNull AdLoadable adLoadable) {
        super(context, adSlot, adLoadable);
        initSlots();
    }

    /**
     * Overrides the inherited close to throw, so code that closes ads generically must not call it
     * on this type.
     */
    @Override
    public void close() {
        throw new ErrorCodeException("Splash 不支持此方法");
    }

    /**
     * Parent assignment is refused the same way, so callers cannot attach this view to a container
     * through this method.
     */
    @Override
    public void setParentView(ViewGroup parentView) {
        throw new ErrorCodeException("Splash 不支持此方法");
    }


    /**
     * Final so a subclass cannot change which types are registered; it is called from the
     * constructor.
     */
    public final void initSlots() {

        registerFactory(AdType.IMAGE.getValue(), new Lazy<>(new Factory<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {
            @Override
            public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> create() {
                ViewBinder splashAdHolder = new SplashAdHolder();
                splashAdHolder.setBindListener(new SplashImageBinder());
                // The image entry matches the full-screen one except that the layout is
                // ParentFillLayout.
                return new BaseAdPresenter<>(new ParentFillLayout<View>(), new ImageAdConverter(Dispatchers.thread), splashAdHolder);
            }
        }));

        registerFactory(AdType.IMAGE_GIF.getValue(), new Lazy<>(new Factory<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {
            @Override
            public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> create() {
                ViewBinder gifAdRenderer = new GifAdRenderer();
                gifAdRenderer.setBindListener(new AdPositionBinder());
                return new BaseAdPresenter<>(new ParentFillLayout<View>(), new GifImageAdConverter(Dispatchers.thread), gifAdRenderer);
            }
        }));


        registerFactory(AdType.VIDEO.getValue(), new Lazy<>(new Factory<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {
            @Override
            public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> create() {
                ViewBinder videoAdRenderer = new VideoAd();
                // The empty braces create an anonymous subclass, which fixes the listener's
                // generic arguments to VideoAdView and BitmapProgress.
                videoAdRenderer.setBindListener(new AdPositionBinder<VideoAdView, BitmapProgress>() {
                });
                return new BaseAdPresenter<>(new ParentFillLayout<View>(), new VideoAdConverter(Dispatchers.thread), videoAdRenderer);
            }
        }));

    }

}
