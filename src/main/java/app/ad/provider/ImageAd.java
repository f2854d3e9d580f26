/*
 * Ad view that handles only image ads. It registers one factory under AdType.IMAGE, and each call
 * builds a fresh presenter from a FillParentLayout, an ImageAdConverter running on the worker
 * dispatcher, and a SplashAdHolder with a SplashImageBinder as its bind listener.
 */
package app.ad.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.layout.FillParentLayout;
import app.ad.model.AdPlacement;
import app.ad.model.AdType;
import app.ad.presenter.BaseAdPresenter;
import app.ad.request.AdLoadable;
import app.ad.splash.image.ImageAdConverter;
import app.ad.splash.image.SplashAdHolder;
import app.ad.splash.image.SplashImageBinder;
import app.ad.view2.ViewBinder;
import app.ad.view3.AdEntry;
import app.device2.factory.Supplier;
import app.device2.factory.ViewFactory;
import app.dispatch.Dispatchers;

public class ImageAd extends BaseAd {

    public ImageAd(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdLoadable provider) {
        super(context, adPosition, provider);
        // Registered in the constructor, after BaseAd has been set up, so the factory is in place
        // as soon as the view is built.
        registerImageAd();
    }

    public final void registerImageAd() {
        registerFactory(AdType.IMAGE.getValue(), new ViewFactory(new Supplier<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {

            @Override
            public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> get() {
                ViewBinder coverViewBinder = new SplashAdHolder();
                coverViewBinder.setBindListener(new SplashImageBinder());
                return new BaseAdPresenter<>(new FillParentLayout<>(), new ImageAdConverter(Dispatchers.thread), coverViewBinder);
            }
        }));
    }

}
