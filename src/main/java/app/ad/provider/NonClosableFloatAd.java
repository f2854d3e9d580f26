/*
 * Floating ad view for still and GIF images placed by an AlignLayout, which cannot be dismissed
 * through close(). The constructor registers one factory for AdType.IMAGE and one for
 * AdType.IMAGE_GIF, and each factory call builds a fresh presenter. The image path uses a
 * SplashAdHolder with a SplashImageBinder listener. The GIF path uses GifImageAdConverter with a
 * GifAdRenderer whose bind listener is a TimedAdViewBinder.
 */
package app.ad.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.error.ErrorCodeException;
import app.ad.gif.GifAdRenderer;
import app.ad.gif.GifImageAdConverter;
import app.ad.layout.AlignLayout;
import app.ad.model.AdPlacement;
import app.ad.model.AdType;
import app.ad.presenter.BaseAdPresenter;
import app.ad.request.AdLoadable;
import app.ad.splash.image.ImageAdConverter;
import app.ad.splash.image.SplashAdHolder;
import app.ad.splash.image.SplashImageBinder;
import app.ad.view.TimedAdViewBinder;
import app.ad.view2.ViewBinder;
import app.ad.view3.AdEntry;
import app.device2.factory.Supplier;
import app.device2.factory.ViewFactory;
import app.dispatch.Dispatchers;
import app.ads.sdk.view.splash.gif.GifAdView;
import app.ads.sdk.view.splash.gif.GifProgress;

public class NonClosableFloatAd extends BaseAd {

    public NonClosableFloatAd(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdLoadable provider) {
        super(context, adPosition,provider);
        registerImageAndGifAdsNonClosable();
    }

    @Override
    public void close() {
        throw new ErrorCodeException("VideoFloatAd 不支持此方法");
    }

    public final void registerImageAndGifAdsNonClosable() {
        registerFactory(AdType.IMAGE.getValue(), new ViewFactory(new Supplier<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {
            @Override
            public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> get() {
                ViewBinder coverViewViewBinder = new SplashAdHolder();
                coverViewViewBinder.setBindListener(new SplashImageBinder());
                return new BaseAdPresenter<>(new AlignLayout<>(), new ImageAdConverter(Dispatchers.thread),
                        coverViewViewBinder);
            }
        }));

        registerFactory(AdType.IMAGE_GIF.getValue(),
                new ViewFactory(new Supplier<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {
                    @Override
                    public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> get() {
                        // A new renderer per presenter keeps its adContent state separate for each
                        // ad.
                        ViewBinder<GifAdView, GifProgress> gifAdViewViewBinder = new GifAdRenderer();
                        // render is left empty; the GIF itself is shown by GifAdRenderer's canBind
                        // or by its asynchronous download.
                        gifAdViewViewBinder.setBindListener(new TimedAdViewBinder<GifAdView, GifProgress>() {
                            @Override
                            public void render(GifAdView view, GifProgress data) throws Throwable {

                            }

                        });
                        return new BaseAdPresenter<>(new AlignLayout<>(), new GifImageAdConverter(Dispatchers.thread),
                                gifAdViewViewBinder);
                    }
                }));
    }
}
