/*
 * Ad view that shows still and animated images centred. It registers a factory for AdType.IMAGE
 * and one for AdType.IMAGE_GIF, and BaseAd's getViewType picks between them by the advertisement's
 * ad type. Each factory call builds a new presenter from a CenterLayout, a converter on the worker
 * dispatcher and a view binder. The GIF path pairs GifImageAdConverter, which loads the bytes and
 * decodes a first frame, with GifAdRenderer, which shows them.
 */
package app.ad.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.gif.GifAdRenderer;
import app.ad.gif.GifImageAdConverter;
import app.ad.layout.CenterLayout;
import app.ad.model.AdPlacement;
import app.ad.model.AdType;
import app.ad.presenter.BaseAdPresenter;
import app.ad.request.AdLoadable;
import app.ad.splash.image.ImageAdConverter;
import app.ad.splash.image.SplashAdHolder;
import app.ad.view3.AdEntry;
import app.device2.factory.Supplier;
import app.device2.factory.ViewFactory;
import app.dispatch.Dispatchers;

public class ImageAndGifAd extends BaseAd {

    public ImageAndGifAd(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdLoadable provider) {
        super(context, adPosition, provider);
        registerImageAndGifAds();
    }

    public final void registerImageAndGifAds() {
        registerFactory(AdType.IMAGE.getValue(), new ViewFactory(new Supplier<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {
            @Override
            public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> get() {
                // Unlike in ImageAd, the image holder gets no bind listener here.
                SplashAdHolder coverViewViewBinder = new SplashAdHolder();
                return new BaseAdPresenter<>(new CenterLayout<>(), new ImageAdConverter(Dispatchers.thread),
                        coverViewViewBinder);
            }
        }));

        registerFactory(AdType.IMAGE_GIF.getValue(),
                new ViewFactory(new Supplier<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {
                    @Override
                    public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> get() {
                        // Each presenter gets its own renderer, since GifAdRenderer keeps per-ad
                        // state in its adContent field.
                        GifAdRenderer gifAdViewViewBinder = new GifAdRenderer();
                        return new BaseAdPresenter<>(new CenterLayout<>(), new GifImageAdConverter(Dispatchers.thread),
                                gifAdViewViewBinder);
                    }
                }));
    }
}
