/*
 * Image-only ad view that fills its container and shows an ExitDownloadHolder. The type value
 * given to the constructor is passed through as the holder's button colour. Only AdType.IMAGE is
 * registered here, with an ImageAdConverter running on the worker dispatcher.
 */
package app.ad.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.exit.ExitDownloadHolder;
import app.ad.layout.ContainerFillLayout;
import app.ad.model.AdPlacement;
import app.ad.model.AdType;
import app.ad.presenter.BaseAdPresenter;
import app.ad.request.AdLoadable;
import app.ad.splash.image.ImageAdConverter;
import app.ad.view3.AdEntry;
import app.device2.factory.Supplier;
import app.device2.factory.ViewFactory;
import app.dispatch.Dispatchers;

public class ImageByTypeAd extends BaseAd {

    public ImageByTypeAd(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdLoadable provider, final int type) {
        super(context, adPosition,provider);
        registerImageAdOfType(type);
    }

    /**
     * type is final so the anonymous supplier can capture it, and every presenter it builds
     * applies the same button colour.
     */
    public final void registerImageAdOfType(final int type) {
        registerFactory(AdType.IMAGE.getValue(), new ViewFactory(new Supplier<BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?>>() {

            @Override
            public BaseAdPresenter<View, ?, AdEntry<AdPlacement>, ?> get() {
                ExitDownloadHolder exitDownloadHolder = new ExitDownloadHolder();
                exitDownloadHolder.setButtonColor(type);
                return new BaseAdPresenter<>(new ContainerFillLayout<>(), new ImageAdConverter(Dispatchers.thread), exitDownloadHolder);
            }
        }));
    }
}
