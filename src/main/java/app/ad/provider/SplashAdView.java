/*
 * Splash ad view that registers two presenters, one for image ads and one for app ads. Both lay
 * out their views with ContainerFillLayout and convert their data on Dispatchers.thread. The
 * constructor fills the table right after the superclass call, and setParentView is refused with
 * an ErrorCodeException.
 */
package app.ad.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.error.ErrorCodeException;
import app.ad.exit.AdDataLoader;
import app.ad.exit.SplashAdPresenter;
import app.ad.exit.SplashTipPresenter;
import app.ad.layout.ContainerFillLayout;
import app.ad.request.AdLoadable;
import app.ad.model.AdPlacement;
import app.ad.model.AdType;
import app.ad.presenter.BaseAdPresenter;
import app.ad.splash.image.ImageAdConverter;
import app.ad.view3.AdEntry;
import app.device2.callback.Factory;
import app.device2.callback.Lazy;
import app.dispatch.Dispatchers;

public class SplashAdView extends BaseAd {

    public SplashAdView(@NonNull Context context, @NonNull AdPosition adSlot, @NonNull AdLoadable adLoadable) {
        super(context, adSlot, adLoadable);

        initSlots();
    }

    /**
     * Only reparenting is blocked here; close is not overridden, unlike in the non-closable view.
     */
    @Override
    public void setParentView(ViewGroup parentView) {
        throw new ErrorCodeException("Splash 不支持此方法");
    }

    public final void initSlots() {
        registerFactory(AdType.IMAGE.getValue(), new Lazy<>(new Factory<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {
            @Override
            public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> create() {
                SplashAdPresenter splashImage = new SplashAdPresenter();
                // The presenter object is passed straight in as the view binder argument, and no
                // separate bind listener is set.
                return new BaseAdPresenter<>(new ContainerFillLayout<View>(), new ImageAdConverter(Dispatchers.thread), splashImage);
            }
        }));


        registerFactory(AdType.APP.getValue(), new Lazy<>(new Factory<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {
            @Override
            public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> create() {
                SplashTipPresenter splashGif = new SplashTipPresenter();
                // App ads convert through AdDataLoader and bind through SplashTipPresenter, with
                // no bind listener set.
                return new BaseAdPresenter<>(new ContainerFillLayout<View>(), new AdDataLoader(Dispatchers.thread), splashGif);
            }
        }));

    }


}
